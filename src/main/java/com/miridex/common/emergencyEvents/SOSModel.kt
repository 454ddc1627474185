package com.miridex.common.emergencyEvents

import com.miridex.preferences.Preferences

/**
 * SOS model for handling the processing logic.
 */
class SOSModel(
    prefs: Preferences
): EmergencyEventModel(EmergencyEventType.SOS, prefs) {
    fun sosEmergencyRequested(synthetic: Boolean = false) {
        // The time comes from the wall clock at the moment of the call. No uuid is set, and
        // severity is HIGH (1.0).
        setEmergencyEvent(
            EmergencyEvent(
                timestamp = System.currentTimeMillis(),
                eventType = EmergencyEventType.SOS,
                state = ProcessingState.New,
                silenced = false,
                synthetic = synthetic,
                severity = HIGH
            )
        )
    }
}
