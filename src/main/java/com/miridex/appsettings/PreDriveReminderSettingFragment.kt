/*
 * Lets the user pick how often the pre-drive checklist reminder repeats. onCreateView shows the
 * action bar, copies the current reminder from the injected ApplicationState into
 * selectedReminder, and returns a ComposeView. The composable lists the reminder options under a
 * header. Tapping an unselected row writes that option to selectedReminder, which recomposes the
 * rows. Its DisposableEffect is built from PreDriveReminderContent with this fragment.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.settings.ui.PreDriveReminderContent
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import com.miridex.common.PreDriveCheckListReminder
import org.koin.android.ext.android.inject
import androidx.compose.material.MaterialTheme
import ui.SettingsHeader

class PreDriveReminderSettingFragment : CommonFragment() {

    val appState: ApplicationState by inject()

    /**
     * Sets the row order on screen: items renders this list top to bottom, so WEEKLY is first and
     * NEVER is last.
     */
    val reminders = listOf(
        PreDriveCheckListReminder.WEEKLY,
        PreDriveCheckListReminder.BIWEEKLY,
        PreDriveCheckListReminder.MONTHLY,
        PreDriveCheckListReminder.NEVER
    )

    /**
     * WEEKLY is only a placeholder; onCreateView overwrites it before content is set, and row
     * clicks change it afterward.
     */
    val selectedReminder = mutableStateOf(PreDriveCheckListReminder.WEEKLY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)
        // Seeding before setContent lets the first composition show the stored reminder instead of
        // the default.
        selectedReminder.value = appState.preDriveCheckListReminder.value
        val context = requireContext()
        return ComposeView(context).apply {
            setContent { app.settings.ui.PreDriveReminderSettingContent(this@PreDriveReminderSettingFragment, 1).invoke(currentComposer, 0) }
        }
    }

    @Composable
    fun PreDriveReminderSettingContent() {
        SettingsHeader()
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(top = 20.dp)
        ) {
            items(reminders) { option ->
                val isSelected =
                    selectedReminder.value == option
                BasicText(
                    text = option.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isSelected) {
                            selectedReminder.value = option
                        }
                )
            }
        }
        // The key true never changes, so the effect starts once on entering composition and is
        // disposed only on leaving it.
        DisposableEffect(true, effect = PreDriveReminderContent(this@PreDriveReminderSettingFragment, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    }
}
