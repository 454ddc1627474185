package app.login

import androidx.lifecycle.ViewModel
import app.ui.compose.NavigationHolder
import auth.AuthRepository
import com.miridex.common.ApplicationState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The sign-in screen's view model: the repository that runs the web login, the app state it sets and the navigation it ends with. */
class SignInOrSignUpViewModel : ViewModel(), KoinComponent {
    val authRepository: Lazy<AuthRepository> = inject()
    val navigation: Lazy<NavigationHolder> = inject()
    private val applicationState: Lazy<ApplicationState> = inject()

    fun appState(): ApplicationState = applicationState.value
}
