/*
 * Koin module registering the sign-in view model, whose five constructor arguments are each
 * resolved from the container.
 */
package app.login

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

class LoginModules {
    companion object {
        val module: Module = module {
            viewModel { SignInOrSignUpViewModel(get(), get(), get(), get(), get()) }
        }
    }
}
