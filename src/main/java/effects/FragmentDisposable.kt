package effects

import androidx.compose.runtime.DisposableEffectResult
import com.miridex.appsettings.AudioAlertSettingFragment
import com.miridex.appsettings.AudioPreferencesFragment
import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.appsettings.EmergencyTimerFragment
import com.miridex.appsettings.PreDriveReminderSettingFragment
import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.userprofile.MyVehicleFragment

/**
 * What a screen does when its content leaves. The vehicle page (kind 3) closes the VIN camera; a
 * settings page stores its pick in ApplicationState (kind 12 the alert sound, 13 the triple-tap
 * sound, 14 the driver position, 15 the emergency countdown, 16 the pre-drive reminder, any other
 * the speed unit).
 */
class FragmentDisposable(private val kind: Int, private val fragment: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            3 -> (fragment as MyVehicleFragment).applicationState.setCameraOn(false)
            12 -> (fragment as AudioAlertSettingFragment).let { it.applicationState.setAudioAlert(it.selectedAlert.value) }
            13 -> (fragment as AudioPreferencesFragment).let { it.applicationState.setTripleTapAlert(it.selectedTripleTapAlert.value) }
            14 -> (fragment as DriverPositionSettingFragment).let { it.applicationState.setDriverPosition(it.selectedPosition.value) }
            15 -> (fragment as EmergencyTimerFragment).let { it.applicationState.setCountdown(it.freeCall) }
            16 -> (fragment as PreDriveReminderSettingFragment).let { it.appState.setPreDriveCheckListReminder(it.selectedReminder.value) }
            else -> (fragment as SpeedUnitSettingFragment).let { it.appState.setSpeedUnit(it.selectedSpeedUnit.value) }
        }
    }
}
