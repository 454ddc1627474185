package callbacks

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.miridex.common.ApplicationState
import session.SessionViewModel
import timber.log.Timber

/**
 * Ends the web logout: the state becomes LoggedOut and onLoggedOut runs, whether or not the browser
 * logout succeeded, since the stored credentials are already gone.
 */
class LogoutResultCallback(
    private val viewModel: SessionViewModel,
    private val kind: Int,
    private val onLoggedOut: () -> Unit
) : Callback<Void?, AuthenticationException> {
    override fun onSuccess(result: Void?) {
        finish()
    }

    override fun onFailure(error: AuthenticationException) {
        Timber.e(error)
        finish()
    }

    private fun finish() {
        viewModel.appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedOut)
        onLoggedOut()
    }
}
