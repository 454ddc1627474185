/*
 * Holds one event's fields as an immutable Apollo fragment data value, nesting its location and
 * optional key/value metadata as their own data classes.
 */
package com.miridex.graphql.fragment

import com.apollographql.apollo.api.Fragment
import datetime.DateValue

data class EventDetails(
    val uuid: String,
    val tripUuid: String?,
    val userId: String,
    val timezone: String,
    val createdAt: DateValue,
    val updatedAt: DateValue,
    val timestamp: DateValue,
    val eventType: Int,
    val location: Location,
    val crashSeverity: Double?,
    val severity: Double?,
    val confidence: Double?,
    val crashConfidence: Double?,
    val speed: Double,
    val sensorDataUrl: String?,
    val mot: Int?,
    val motOrigin: Int?,
    val deviceStatus: Int?,
    val batteryLevel: Int?,
    val isCharging: Boolean?,
    val isUsbCharging: Boolean?,
    val isAcCharging: Boolean?,
    val isForeground: Boolean?,
    val cpuUsage: Double?,
    val metaData: List<MetaDatum?>?,
    val tripStartTrigger: Int?,
    val activityDetection: Int?,
    val deviceOrientation: Int?
) : Fragment.Data {
    /**
     * Coordinates are kept as given; no order or length is checked.
     */
    data class Location(
        val type: String,
        val coordinates: List<Double>
    )

    /**
     * The list and each entry may be null, and a value may be null under a present key.
     */
    data class MetaDatum(
        val key: String,
        val value: String?
    )
}
