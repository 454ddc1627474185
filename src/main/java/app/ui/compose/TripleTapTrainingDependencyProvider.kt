/*
 * Fetches ApplicationState or NavigationHolder for a TripleTapTrainingFragment from Koin's root
 * scope, with no qualifier or parameters. The provider class calls one extension's lambda per
 * invoke, chosen by its kind.
 */
@file:OptIn(KoinInternalApi::class)

package app.ui.compose

import org.koin.core.annotation.KoinInternalApi
import com.miridex.common.ApplicationState
import com.miridex.tripletaptraining.TripleTapTrainingFragment

/**
 * Reading this property only builds the lambda; the lookup runs each time that lambda is invoked.
 */
internal val TripleTapTrainingFragment.provideApplicationState: () -> ApplicationState
    get() = { getKoin().scopeRegistry.rootScope.get(ApplicationState::class, null, null) }

internal val TripleTapTrainingFragment.provideNavigationHolder: () -> NavigationHolder
    get() = { getKoin().scopeRegistry.rootScope.get(NavigationHolder::class, null, null) }

/**
 * The fragment's lazies (R8's lambda): kind 0 resolves ApplicationState, any other the
 * NavigationHolder, each through the extension above.
 */
class TripleTapTrainingDependencyProvider(private val fragment: TripleTapTrainingFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) fragment.provideApplicationState() else fragment.provideNavigationHolder()
}
