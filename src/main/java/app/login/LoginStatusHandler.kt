/*
 * Runs a login through the view model's auth repository and maps the result onto the shared
 * application state. A blocked or insufficient-rights error forces a logout with a toast, and any
 * other error sets logged out. Otherwise any returned user info is stored and marked logged in,
 * then navigation pops back to the companion screen and opens alerts.
 */
package app.login

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState

suspend fun handleLoginStatus(scope: SignInOrSignUpViewModel, activity: FragmentActivity){
    val ret = scope.authRepository.value.login(activity)
    if(ret.error != null){
        if(ret.error!!.message == "user is blocked") {
            scope.appState().setLoggedInStatus(ApplicationState.LoggedInState.ForcedLogOutRequested)
            val bStream = activity.getString(R.string.login_user_blocked)
            Toast.makeText(activity, bStream, Toast.LENGTH_LONG).show()
        } else if (ret.error!!.message == "unauthorized__insufficient_rights"){
            scope.appState().setLoggedInStatus(ApplicationState.LoggedInState.ForcedLogOutRequested)
            val bStream = "You account is not authorized to use " + activity.getString(R.string.app_name)
            Toast.makeText(activity, bStream, Toast.LENGTH_LONG).show()
        } else {
            scope.appState().setLoggedInStatus(ApplicationState.LoggedInState.LoggedOut)
        }
        // Returning here skips the navigation below, so a failed login never leaves this screen.
        return
    } else if (ret.userInfo != null) {
        scope.appState().setUserInfo(ret.userInfo!!)
        scope.appState().setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
    }
    // Also reached when neither an error nor user info came back, so navigation happens without a
    // state change.
    with(scope.navigation.value as MainNavigationHandler) {
        navController?.popBackStack(R.id.navigation_companion, false)
        navigateToAlerts()
    }
}
