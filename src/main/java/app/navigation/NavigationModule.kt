package app.navigation

import app.companion.MainNavigationHandler
import app.ui.compose.NavigationHolder
import auth.AuthSession
import org.koin.dsl.bind
import org.koin.dsl.module
import session.SessionViewModel

/** The navigator MainActivity drives (also the NavigationHolder of the screens) and its session. */
val navigationModule = module {
    single { MainNavigationHandler() } bind NavigationHolder::class
    single { SessionViewModel(get(), get<AuthSession>()) }
}
