/*
 * Acts as one function type whose behaviour depends on kind. With kind 0 it adds a single
 * lazy-list item that draws the data sharing row. With any other kind it stores the Boolean
 * argument as the data sharing permission.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.miridex.appsettings.DataSharingSettingFragment

class DataSharingCallback(private val fragment: DataSharingSettingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = when (kind) {
        0 -> {
            val content = SettingsRowContent(fragment, 0)
            (p1 as LazyListScope).item { with(content) { invoke() } }
            Unit
        }
        else -> {
            fragment.applicationState.setDataSharingPermissionGranted(p1 as Boolean)
            Unit
        }
    }
}
