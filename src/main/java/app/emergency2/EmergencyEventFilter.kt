/*
 * Decides whether an emergency event is handled. It rejects negative severity, telematics-only
 * fleets, out-of-bounds personal-safety fleets and zero-severity personal-safety events. Anything
 * else must pass the MOT check on motType and motOrigin and belong to a Fnol or personal-safety
 * fleet.
 */
package app.emergency2

import com.miridex.common.ApplicationState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.utils.CommonUtils

object EmergencyEventFilter {
    fun isEventHandled(event: EmergencyEvent, applicationState: ApplicationState): Boolean {
        if (event.crashSeverity < 0) return false
        if (applicationState.isTelematicsOnlyFleet()) return false
        if (applicationState.isPersonalSafetyFleet() && applicationState.isOutOfBounds()) return false
        if (applicationState.isPersonalSafetyFleet() && event.crashSeverity == 0.0) return false

        val validEvent = CommonUtils.shouldHandleEventBasedOnMOT(
            event.motType,
            event.motOrigin
        )
        return validEvent && (applicationState.isFnolFleet() || applicationState.isPersonalSafetyFleet())
    }
}
