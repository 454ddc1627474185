package selection

import com.miridex.appsettings.AudioAlertSettingFragment
import com.miridex.appsettings.AudioPreferencesFragment
import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.common.AudioAlert
import com.miridex.common.DriverPosition
import com.miridex.common.TripleTapAlert
import com.miridex.common.utils.SpeedDistanceUnit

/**
 * An option row's tap on a settings page: it becomes the page's pick (kind 3 the alert sound, 4
 * the triple-tap sound, which is also stored at once, 5 the driver position, any other the speed
 * unit), as the pages' own rows do.
 */
class SelectOptionAction(private val fragment: Any, private val option: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> (fragment as AudioAlertSettingFragment).selectedAlert.value = option as AudioAlert
            4 -> (fragment as AudioPreferencesFragment).let {
                it.selectedTripleTapAlert.value = option as TripleTapAlert
                it.applicationState.setTripleTapAlert(option)
            }
            5 -> (fragment as DriverPositionSettingFragment).selectedPosition.value = option as DriverPosition
            else -> (fragment as SpeedUnitSettingFragment).selectedSpeedUnit.value = option as SpeedDistanceUnit
        }
    }
}
