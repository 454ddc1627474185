/*
 * Groups four UI settings into an immutable value with generated equality and copy.
 */
package app.pelvatia.ui

import com.miridex.common.utils.SpeedDistanceUnit

data class UiConfig(
    val fnol: Boolean,
    val sledTest: Boolean,
    val appLanguage: String,
    val speedDistanceUnit: SpeedDistanceUnit
)
