package app.settings.ui

import kotlinx.serialization.json.JsonBuilder

/**
 * The builder block of the Json configuration that ESPFeatureSettings keeps in its companion. The
 * first commit does not say which settings it changes, so it keeps the defaults.
 */
object SettingsModule : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
    }
}
