/*
 * Maps the triple-tap alert setting in the application state to a raw audio resource ID, which the
 * emergency alert service it extends uses as its alarm sound.
 */
package app.alert

import android.content.Context
import app.emergency.EmergencyAlertService
import com.miridex.common.ApplicationState
import com.miridex.common.TripleTapAlert
import com.miridex.common.emergencyEvents.EmergencyEventModel

class AlertSoundResolver(applicationContext: Context, eventModel: EmergencyEventModel) :
    EmergencyAlertService(applicationContext, eventModel) {
    /**
     * The cast assumes the stored value is a TripleTapAlert and throws ClassCastException
     * otherwise; NO_SOUND yields null, so the result is a nullable resource ID.
     */
    override fun getAlarmSound(appState: ApplicationState) =
        when (appState.tripleTapAlert.value as TripleTapAlert) {
            TripleTapAlert.NO_SOUND -> null
            TripleTapAlert.AUDIO_1 -> R.raw.emergency_audio_a
            TripleTapAlert.AUDIO_2 -> R.raw.emergency_audio_b
            TripleTapAlert.AUDIO_3 -> R.raw.emergency_audio_c
            TripleTapAlert.AUDIO_4 -> R.raw.emergency_audio_d
            TripleTapAlert.AUDIO_5 -> R.raw.emergency_audio_e
        }
}
