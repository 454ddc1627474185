package com.miridex.common

/**
 * The driver's seat side. preferenceValue is the text stored under "driverPosition".
 */
enum class DriverPosition(val preferenceValue: String) {
    LEFT("left"),
    RIGHT("right");
}
