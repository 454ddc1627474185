package app.onboarding

import app.login.LoginModules
import app.onboarding.phone.CodeVerificationViewModel
import app.onboarding.phone.PhoneVerificationViewModel
import auth.moduleAuth
import com.miridex.login.LoginDao
import com.miridex.login.SignInBackend
import org.koin.dsl.module

/**
 * Signing in: the Auth0 session and the sign-in screen's view model (LoginModules), asked for by
 * KoinResolver; then the phone entry and code verification view models (the factories of
 * DispatchLambda2(17), which stays out of the build). The sign-in screen and its view model take a LoginDao and a SignInBackend from
 * Koin but call no member of either, so each is bound to a plain instance.
 */
val onboardingModule = module {
    includes(moduleAuth, LoginModules.module)
    single<LoginDao> { object : LoginDao {} }
    single<SignInBackend> { object : SignInBackend {} }
    factory { PhoneVerificationViewModel() }
    factory { CodeVerificationViewModel() }
}
