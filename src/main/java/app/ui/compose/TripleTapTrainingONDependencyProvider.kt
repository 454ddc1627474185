package app.ui.compose

import com.miridex.common.ApplicationState
import com.miridex.tripletaptraining.TripleTapTrainingONFragment

/**
 * Each call of the lambda resolves ApplicationState from the root scope, with no qualifier and no
 * parameters.
 */
internal val TripleTapTrainingONFragment.provideApplicationState: () -> ApplicationState
    get() = { getKoin().scopeRegistry.rootScope.get(ApplicationState::class, null, null) }

/**
 * This is resolved again on every call, not cached.
 */
internal val TripleTapTrainingONFragment.provideNavigationHolder: () -> NavigationHolder
    get() = { getKoin().scopeRegistry.rootScope.get(NavigationHolder::class, null, null) }
