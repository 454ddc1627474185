package app.onboarding

import app.login.LoginModules
import app.onboarding.phone.AnalyticsHolder
import auth.moduleAuth
import com.miridex.login.LoginDao
import com.miridex.login.SignInBackend
import org.koin.dsl.module

/**
 * The onboarding slot of the start (ActionDispatcher kind 5). Signing in: the Auth0 session and the
 * sign-in screen's view model (LoginModules), asked for by KoinResolver; then the phone entry, code
 * verification and PIN screens and their view models, which AnalyticsHolder fills with
 * DispatchLambda2 kind 17. The sign-in screen and its view model take a LoginDao and a SignInBackend
 * from Koin but call no member of either, so each is bound to a plain instance.
 */
val onboardingModule = module {
    includes(moduleAuth, LoginModules.module, AnalyticsHolder.ANALYTICS_INSTANCE)
    single<LoginDao> { object : LoginDao {} }
    single<SignInBackend> { object : SignInBackend {} }
}
