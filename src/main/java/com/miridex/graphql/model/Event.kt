/*
 * Holds one event record as an immutable data class that kotlinx.serialization can encode and
 * decode; uuid, userId, timezone, timestamp, eventType, location and speed are required, and the
 * rest are nullable.
 */
package com.miridex.graphql.model

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

/**
 * Location must also be serializable for this to compile, and Instant uses kotlinx-datetime's
 * serializer; because no field has a default value, default Json decoding expects every key,
 * including the nullable ones.
 */
@Serializable
public data class Event(
    val uuid: String,
    val tripUuid: String?,
    val userId: String,
    val timezone: String,
    val timestamp: Instant,
    val eventType: Int,
    val location: Location,
    val crashSeverity: Double?,
    val severity: Double?,
    val crashConfidence: Int?,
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
    val tripStartTrigger: Int?,
    val activityDetection: Int?,
    val deviceOrientation: Int?
)
