package session

import androidx.lifecycle.ViewModel
import auth.AuthSession
import com.miridex.common.ApplicationState

/** The signed-in session that MainActivity.logout ends: the app state and the Auth0 manager. */
class SessionViewModel(val appState: ApplicationState, val authManager: AuthSession) : ViewModel()
