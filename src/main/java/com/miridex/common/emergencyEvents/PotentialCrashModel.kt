/*
 * Records a newly detected potential crash as a fresh PotentialCrash event, working through the
 * base model so the change is published on its state flow and saved to preferences.
 */
package com.miridex.common.emergencyEvents

import com.miridex.preferences.Preferences
import trip.model.SaveMode
import trip.model.TransportMode

/**
 * PotentialCrash model for handling the processing logic.
 */
class PotentialCrashModel(
    prefs: Preferences
): EmergencyEventModel(EmergencyEventType.PotentialCrash, prefs) {
    /**
     * Missing inputs fall back to defaults: transport mode Unknown, save mode None and speed 0.0.
     */
    fun potentialCrashDetected(
        uuid: String,
        timestamp: Long,
        crashSeverity: Double,
        motType: TransportMode? = null,
        motOrigin: SaveMode? = null,
        speed: Double? = null,
        synthetic: Boolean = false
    ) {
        // Cancel any current processing.
        cancel()
        // After cancel the state is Cancelled and this event is New, so it always differs and is
        // always saved and published.
        setEmergencyEvent(
            EmergencyEvent(
                timestamp = timestamp,
                uuid = uuid,
                eventType = EmergencyEventType.PotentialCrash,
                crashSeverity = crashSeverity,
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
