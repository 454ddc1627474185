package app.navigation

import app.checklist.ui.NavigationHolder as ChecklistNavigation
import app.companion.MainNavigationHandler
import app.onboarding.phone.PhoneOnboardingHandler
import app.pelvatia.ui.ReportRepository
import app.settings.ui.SettingsService
import app.ui.compose.NavigationHolder
import auth.AuthSession
import org.koin.dsl.binds
import org.koin.dsl.module
import session.SessionViewModel

/**
 * The navigator MainActivity drives (also the NavigationHolder of the screens and the phone
 * onboarding's handler, the trip screens' ReportRepository and the checklist form's navigation) and its
 * session.
 */
val navigationModule = module {
    single { MainNavigationHandler() } binds arrayOf(
        NavigationHolder::class, PhoneOnboardingHandler::class, SettingsService::class, ReportRepository::class,
        ChecklistNavigation::class
    )
    single { SessionViewModel(get(), get<AuthSession>()) }
}
