/*
 * Hosts the sign-in screen inside the companion theme and reacts to login changes. It observes the
 * logged-in state of the application state held by the fragment, and reruns loggedInEffect,
 * passing it the setter for the initialFrame flag, whenever that value changes.
 */
package app.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import com.miridex.common.ApplicationState
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.login.SignInOrSignUpFragment

@Composable
fun SignInContent(signInFragment: SignInOrSignUpFragment) {
    val context = signInFragment.activity as Activity

    val scope = signInFragment.lazySecond.value
    // The cast throws if the fragment's second lazy value is not an ApplicationState.
    val loggedInUsingEmail = rememberState((scope as ApplicationState).loggedInState)
    val (initialFrame, setInitialFrame) = remember { mutableStateOf(true) }

    LaunchedEffect(loggedInUsingEmail.value) {
        loggedInEffect(setInitialFrame, loggedInUsingEmail)
    }

    CompanionTheme {
        SignInOrSignUpContent(signInFragment, context, initialFrame)
    }
}
