/*
 * Gets a dependency from the driver position fragment's Koin container when invoked: Preferences
 * for kind 0, ApplicationState for every other kind.
 */
package app.settings.ui

import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.common.ApplicationState
import com.miridex.preferences.Preferences

class DriverPositionResolver(private val fragment: DriverPositionSettingFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.getKoin().get<Preferences>()
        else -> fragment.getKoin().get<ApplicationState>()
    }
}
