package com.miridex.common.emergencyEvents

import com.miridex.preferences.Preferences
import trip.model.SaveMode
import trip.model.TransportMode

/**
 * TripleTap model for handling the processing logic.
 */
class TripleTapModel(
    prefs: Preferences,
): EmergencyEventModel(EmergencyEventType.TripleTap, prefs) {
    /**
     * Set the state of the model to reflect the fact that a triple tap has been received.
     */
    fun tripleTapDetected(
        uuid: String,
        timestamp: Long,
        motType: TransportMode? = null,
        motOrigin: SaveMode? = null,
        speed: Double? = null,
        synthetic: Boolean = false
   ) {
        // Unlike PotentialCrashModel, no cancel() runs first, so a previous event is overwritten
        // without ever being saved as Cancelled. A missing mode, origin or speed becomes Unknown,
        // None or 0.0.
        setEmergencyEvent(
            EmergencyEvent(
                timestamp = timestamp,
                uuid = uuid,
                eventType = EmergencyEventType.TripleTap,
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
