/*
 * Draws the app settings section: SettingsHeader(6) above a LazyColumn whose items come from
 * AppSettingsLazyContent, which is built from the fragment, the layout direction and the five
 * feature and override flags.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miridex.appsettings.AppSettingsFragment
import ui.SettingsHeader

class SettingsSectionBlock(
    @JvmField val fragment: AppSettingsFragment,
    @JvmField val layoutDirection: Int,
    @JvmField val personalSafety: Boolean,
    @JvmField val audioAlertsOverridable: Boolean,
    @JvmField val countdownOverridable: Boolean,
    @JvmField val preDriveCheckListOn: Boolean,
    @JvmField val eventNotificationsOverridable: Boolean,
) {
    val content: @Composable () -> Unit = {
        SettingsHeader(6)
        val listContent = remember(fragment, layoutDirection, personalSafety, audioAlertsOverridable, countdownOverridable, preDriveCheckListOn, eventNotificationsOverridable) {
            AppSettingsLazyContent(fragment, layoutDirection, personalSafety, audioAlertsOverridable, countdownOverridable, preDriveCheckListOn, eventNotificationsOverridable)
        }
        // Top padding of 20 only
        LazyColumn(Modifier.padding(top = 20.dp), content = listContent as LazyListScope.() -> Unit)
    }
}
