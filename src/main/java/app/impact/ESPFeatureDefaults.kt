package app.impact

import elrimex.ESPFeatureSettings

/** The settings of an impact whose speed no configured speed band holds: no limits. */
object ESPFeatureDefaults {
    val defaultSettings = ESPFeatureSettings()
}
