/*
 * Callable that fetches a dependency from the fragment's Koin container on each call: index 0
 * gives the sign-in view model, any other index the application state.
 */
package app.login

import com.miridex.common.ApplicationState
import com.miridex.login.SignInOrSignUpFragment

class KoinResolver(private val fragment: SignInOrSignUpFragment, private val resolveIndex: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (resolveIndex) {
            0 -> fragment.getKoin().get<SignInOrSignUpViewModel>()
            else -> fragment.getKoin().get<ApplicationState>()
        }
    }
}
