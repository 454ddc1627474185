package app.settings.ui

import com.miridex.appsettings.AppSettingsFragment
import com.miridex.common.ApplicationState

/**
 * Index 0 resolves ApplicationState from Koin's root scope. Every other index resolves
 * ShowElapsedTimeAction.
 */
class SettingsFactoryLambda(
    val settingsFragment: AppSettingsFragment,
    val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> settingsFragment.getKoin().scopeRegistry.rootScope.get<Any?>(
                ApplicationState::class,
                null,
                null
            )
            else -> settingsFragment.getKoin().scopeRegistry.rootScope.get<Any?>(
                ShowElapsedTimeAction::class,
                null,
                null
            )
        }
    }
}
