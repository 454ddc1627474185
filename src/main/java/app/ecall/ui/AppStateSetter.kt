/*
 * Routes one untyped callback argument to an ApplicationState setter chosen by the action code
 * fixed at construction. invoke casts the argument to the type that action expects, calls one or
 * two setters and returns Unit. Any code outside 0 to 20 instead treats the argument as a
 * DisposableEffectScope and returns a DisposeCallback built on the same state.
 */
package app.ecall.ui

import com.miridex.common.ApplicationState

import effects.DisposeCallback

class AppStateSetter(
    val state: ApplicationState,
    val action: Int
) : kotlin.Function1<Any?, Any?> {
    /**
     * Every cast here throws if the argument is null or of another type, so each action code must
     * be paired with a caller that passes the matching value.
     */
    override fun invoke(o: Any?): Any? {
        when(action) {
            // Codes 0 and 1 keep the two timed modes exclusive: the other mode's deadline is
            // zeroed before the Long is stored. For example, code 0 with 5000 leaves incognito at
            // 0 and non-scorable at 5000.
            0 -> {
                o as Long
                state.setIncognitoUntil(0L)
                state.setNonScorableUntil(o)
            }
            1 -> {
                o as Long
                state.setNonScorableUntil(0L)
                state.setIncognitoUntil(o)
            }
            2 -> state.setHasAnyTrips(o as Boolean)
            3 -> state.setNetworkState(o as Boolean)
            // Codes 4, 5, 14 and 15 only check that the argument is a Boolean. Its value is
            // ignored, and a fixed login state or a fixed country and language pair is written.
            4 -> {
                o as Boolean
                state.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
            }
            5 -> {
                o as Boolean
                state.setLoggedInStatus(ApplicationState.LoggedInState.LoggedOut)
            }
            6 -> state.setDataSharingPermissionGranted(o as Boolean)
            7 -> state.setPhoneNumberVerified(o as Boolean)
            8 -> state.setPreDriveCheckListFeatureOn(o as Boolean)
            9 -> state.setBluetoothButton(o as Boolean)
            10 -> state.setEventNotifications(o as Boolean)
            11 -> state.setIncognitoFeatureOn(o as Boolean)
            12 -> state.setTripMapFeatureOn(o as Boolean)
            13 -> state.setAiMessagingFeatureOn(o as Boolean)
            14 -> {
                o as Boolean
                state.setSelectedLanguageCountry("FI")
                state.setSelectedLanguage("fi")
            }
            15 -> {
                o as Boolean
                state.setSelectedLanguageCountry("US")
                state.setSelectedLanguage("en")
            }
            16 -> state.setTripInProgress(o as Boolean)
            17 -> state.setOutOfBounds(o as Boolean)
            // Codes 18 and 19 share PersonalSafety as a middle level: 18 with false gives
            // TelematicsOnly, 18 with true or 19 with false gives PersonalSafety, and 19 with true
            // gives Fnol.
            18 -> {
                val isChecked = o as Boolean
                if (isChecked) {
                    state.setFleetFeatures(ApplicationState.FleetFeatures.PersonalSafety)
                } else {
                    state.setFleetFeatures(ApplicationState.FleetFeatures.TelematicsOnly)
                }
            }
            19 -> {
                val isChecked = o as Boolean
                if (isChecked) {
                    state.setFleetFeatures(ApplicationState.FleetFeatures.Fnol)
                } else {
                    state.setFleetFeatures(ApplicationState.FleetFeatures.PersonalSafety)
                }
            }
            20 -> {
                val isChecked  = o as Boolean
                state.setSledTest(isChecked)
            }
            else -> {
                o as androidx.compose.runtime.DisposableEffectScope
                return DisposeCallback(11, state)
            }
        }
        return kotlin.Unit
    }
}
