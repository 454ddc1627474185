package app.login

import androidx.lifecycle.ViewModel
import app.ui.compose.NavigationHolder
import auth.AuthRepository
import com.miridex.common.ApplicationState
import com.miridex.login.LoginDao
import com.miridex.login.SignInBackend

/**
 * The sign-in screen's view model: the repository that runs the web login, the app state it sets
 * and the navigation it ends with. Koin hands in all five (LoginModules); the login store and
 * backend are the two the sign-in screen also draws from Koin.
 */
class SignInOrSignUpViewModel(
    authRepository: AuthRepository,
    navigation: NavigationHolder,
    applicationState: ApplicationState,
    val loginDao: LoginDao,
    val backend: SignInBackend,
) : ViewModel() {
    val authRepository: Lazy<AuthRepository> = lazyOf(authRepository)
    val navigation: Lazy<NavigationHolder> = lazyOf(navigation)
    private val applicationState: Lazy<ApplicationState> = lazyOf(applicationState)

    fun appState(): ApplicationState = applicationState.value
}
