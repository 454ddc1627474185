package app.onboarding

import app.login.SignInOrSignUpViewModel
import org.koin.dsl.module

/** The sign-in screen's view model, asked for by KoinResolver. */
val onboardingModule = module {
    factory { SignInOrSignUpViewModel() }
}
