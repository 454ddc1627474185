package app.onboarding

import app.login.SignInOrSignUpViewModel
import auth.moduleAuth
import org.koin.dsl.module

/** Signing in: the Auth0 session and the sign-in screen's view model, asked for by KoinResolver. */
val onboardingModule = module {
    includes(moduleAuth)
    factory { SignInOrSignUpViewModel() }
}
