/*
 * Speed unit choices, each with the string stored as its preference.
 */
package com.miridex.common.utils

enum class SpeedDistanceUnit(val preferenceValue: String) {
    MILES("mph"),
    KILOMETERS("kmh")
}
