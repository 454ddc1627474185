package app.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.miridex.common.ApplicationState
import com.miridex.login.SignInOrSignUpFragment
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@Composable
fun <T> rememberState(flow: StateFlow<T>): State<T> = flow.collectAsState()

/** The button takes taps again once a login in progress has ended. */
fun loggedInEffect(setEnabled: (Boolean) -> Unit, loggedInState: State<ApplicationState.LoggedInState?>) {
    setEnabled(loggedInState.value != ApplicationState.LoggedInState.LoggingIn)
}

/** A tap marks the login as in progress and runs the web login through the view model. */
@Composable
fun SignInOrSignUpContent(fragment: SignInOrSignUpFragment, activity: Activity, enabled: Boolean) {
    fragment.SignInOrSignUpContent(enabled) {
        val viewModel = fragment.lazyFirst.value as SignInOrSignUpViewModel
        viewModel.appState().setLoggedInStatus(ApplicationState.LoggedInState.LoggingIn)
        fragment.lifecycleScope.launch {
            handleLoginStatus(viewModel, activity as FragmentActivity)
        }
    }
}
