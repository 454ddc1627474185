package app.emergency

import com.miridex.common.emergencyEvents.PostProcessingState

/**
 * The countdown actions of an EmergencyAlertService's timers: kind 0 is the countdown's tick (the
 * screens read the time left from the event itself, so it does nothing), kind 1 its end (the alarm
 * starts and the event goes on to alert, as EmergencyEventProcessor does for a countdown that ran
 * out while no timer was set), kind 2 the end of the post-processing window (processed).
 */
class InfoCardLambda(private val owner: EmergencyAlertService, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> Unit
            1 -> {
                owner.onAlarmStarted()
                owner.model.setPostProcessing(PostProcessingState.CONTINUE_TO_ALERT)
            }
            else -> owner.model.setEmergencyEventProcessed()
        }
    }
}
