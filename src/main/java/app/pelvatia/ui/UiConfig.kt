/*
 * A snapshot of the settings that TripListMapper reads when building each trip row.
 */
package app.pelvatia.ui

import com.miridex.common.utils.SpeedDistanceUnit

data class UiConfig(
        val fnolEnabled: Boolean,
        val sledTestEnabled: Boolean,
        val appLanguage: String,
        val speedDistanceUnit: SpeedDistanceUnit
)
