/*
 * Turns a detected crash decision into an EmergencyEvent and stores it through the
 * EmergencyEventModel base, which is built with the CrashDecision type. Each call runs cancel()
 * before storing the new event.
 */
package com.miridex.common.emergencyEvents

import com.miridex.preferences.Preferences
import trip.model.Category
import trip.model.SaveMode
import trip.model.TransportMode

class CrashDecisionModel(prefs: Preferences) :
    EmergencyEventModel(EmergencyEventType.CrashDecision, prefs) {
    fun crashDecisionDetected(
        uuid: String,
        timestamp: Long,
        crashSeverity: Double,
        crashConfidenceLevel: Category,
        motType: TransportMode? = null,
        motOrigin: SaveMode? = null,
        speed: Double? = null,
        synthetic: Boolean = false
    ) {
        cancel()
        // Null optional inputs become motType Unknown, motOrigin None and speed 0.0, and the event
        // starts as New and unsilenced rather than the class defaults of Completed and silenced.
        setEmergencyEvent(
            EmergencyEvent(
                timestamp = timestamp,
                uuid = uuid,
                eventType = EmergencyEventType.CrashDecision,
                crashSeverity = crashSeverity,
                crashConfidence = crashConfidenceLevel,
                motType = motType ?: TransportMode.Unknown,
                motOrigin = motOrigin ?: SaveMode.None,
                state = ProcessingState.New,
                silenced = false,
                speed = speed ?: 0.0,
                synthetic = synthetic
            )
        )
    }
}
