/*
 * Fetches ApplicationState or NavigationHolder for a TripleTapTrainingONFragment from Koin's root
 * scope, with no qualifier or parameters. The provider class calls one extension's lambda per
 * invoke, picked by its kind.
 */
@file:OptIn(KoinInternalApi::class)

package app.ui.compose

import org.koin.core.annotation.KoinInternalApi
import com.miridex.common.ApplicationState
import com.miridex.tripletaptraining.TripleTapTrainingONFragment

internal val TripleTapTrainingONFragment.provideApplicationState: () -> ApplicationState
    get() = { getKoin().scopeRegistry.rootScope.get(ApplicationState::class, null, null) }

internal val TripleTapTrainingONFragment.provideNavigationHolder: () -> NavigationHolder
    get() = { getKoin().scopeRegistry.rootScope.get(NavigationHolder::class, null, null) }

/**
 * The fragment's lazies (R8's lambda): kind 0 resolves ApplicationState, any other the
 * NavigationHolder, each through the extension above.
 */
class TripleTapTrainingONDependencyProvider(private val fragment: TripleTapTrainingONFragment, private val kind: Int) : () -> Any {
    /**
     * Nothing is cached here, so every invoke repeats the root-scope lookup.
     */
    override fun invoke(): Any = if (kind == 0) fragment.provideApplicationState() else fragment.provideNavigationHolder()
}
