/*
 * Draws the rows of two settings screens inside a lazy list item, and kind chooses which screen.
 * Kind 0 treats the fragment as DataSharingSettingFragment and draws one toggle bound to the
 * stored data sharing flag; toggling it goes back through DataSharingCallback kind 1. Any other
 * kind treats it as PreDriveReminderSettingFragment and draws one row per reminder, marking the
 * row equal to the selected reminder.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.miridex.appsettings.DataSharingSettingFragment
import com.miridex.appsettings.PreDriveReminderSettingFragment
import com.miridex.common.CommonFragment
import com.miridex.common.PreDriveCheckListReminder
import com.miridex.common.ui.ToggleRow
import app.car.DispatchingAction
import androidx.compose.material.MaterialTheme
import app.common.SettingsRow
import com.miridex.companion.R

class SettingsRowContent(private val fragment: CommonFragment, private val kind: Int) {
    @Composable

    operator fun LazyItemScope.invoke() {
        when (kind) {
            0 -> {
                val text = stringResource(R.string.data_sharing_setting)
                // Throws ClassCastException if kind 0 is paired with any other fragment type; the
                // cast for other kinds behaves the same way.
                val dataSharingFragment = fragment as DataSharingSettingFragment
                val booleanValue = dataSharingFragment.applicationState.dataSharingPermissionGranted.value
                val textColor = MaterialTheme.colors.background
                val onCheckedChange = remember(dataSharingFragment) {
                    DataSharingCallback(dataSharingFragment, 1)
                }
                ToggleRow(text, booleanValue, textColor, true, onSelected = onCheckedChange)
            }
            else -> {
                val reminderFragment = fragment as PreDriveReminderSettingFragment
                reminderFragment.reminders.forEachIndexed { index, element ->
                    val preDriveCheckListReminder = element as PreDriveCheckListReminder
                    val context = reminderFragment.requireContext()
                    val localizedText = preDriveCheckListReminder.getLocalizedText(context)
                    val selected = preDriveCheckListReminder == reminderFragment.selectedReminder.value
                    // Remembered per fragment and reminder, so each row keeps one click action
                    // across recompositions.
                    val onClick = remember(reminderFragment, preDriveCheckListReminder) {
                        DispatchingAction(reminderFragment, 25, preDriveCheckListReminder)
                    }
                    // Only the row at index 0 passes true as the last argument.
                    SettingsRow(localizedText, selected, null, onClick, index == 0)
                }
            }
        }
    }
}
