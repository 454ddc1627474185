package app.ui.compose

import com.miridex.common.ApplicationState
import com.miridex.tripletaptraining.TripleTapTrainingFragment

/**
 * Each call of the returned lambda looks up ApplicationState in Koin's root scope, with no
 * qualifier and no parameters.
 */
internal val TripleTapTrainingFragment.provideApplicationState: () -> ApplicationState
    get() = { getKoin().scopeRegistry.rootScope.get(ApplicationState::class, null, null) }

/**
 * This is resolved again on every call, not cached.
 */
internal val TripleTapTrainingFragment.provideNavigationHolder: () -> NavigationHolder
    get() = { getKoin().scopeRegistry.rootScope.get(NavigationHolder::class, null, null) }
