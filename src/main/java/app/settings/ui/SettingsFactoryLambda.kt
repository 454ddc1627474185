/*
 * Supplies a dependency on demand as a no-argument function, looking it up in the root scope of
 * the fragment's Koin container each time it is invoked.
 */
package app.settings.ui

import com.miridex.appsettings.AppSettingsFragment
import com.miridex.common.ApplicationState
import org.koin.core.annotation.KoinInternalApi

/**
 * Index 0 resolves ApplicationState from Koin's root scope. Every other index resolves
 * the navigator, as SettingsService.
 */
class SettingsFactoryLambda(
    val settingsFragment: AppSettingsFragment,
    val index: Int
) : Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        // Nothing is cached here, so each invoke repeats the lookup. With no qualifier and no
        // parameters the lookup is by type alone, and Koin's get throws if no definition matches.
        return when (index) {
            0 -> settingsFragment.getKoin().scopeRegistry.rootScope.get<Any?>(
                ApplicationState::class,
                null,
                null
            )
            else -> settingsFragment.getKoin().scopeRegistry.rootScope.get<Any?>(
                SettingsService::class,
                null,
                null
            )
        }
    }
}
