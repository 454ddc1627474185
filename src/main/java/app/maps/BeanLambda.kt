package app.maps

import app.sensor.ColorSensorState
import com.miridex.home.HomeFragment
import com.miridex.userprofile.AboutMeFragment
import com.miridex.userprofile.EmergencyContactsFragment
import com.miridex.userprofile.MyVehicleFragment
import com.miridex.userprofile.UserProfileFragment
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The definitions that UiSetupFunction registers for the profile (kinds 13 to 16) and the home
 * screen (27, and 28 for any other index), each call building a new instance.
 */
class BeanLambda(private val index: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (index) {
        13 -> UserProfileFragment()
        14 -> AboutMeFragment()
        15 -> MyVehicleFragment()
        16 -> EmergencyContactsFragment()
        27 -> HomeFragment()
        else -> ColorSensorState(scope.androidContext())
    }
}
