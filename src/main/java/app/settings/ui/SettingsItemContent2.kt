/*
 * Draws the settings rows inside one lazy-list item. Each row is drawn by the fragment's
 * ExpandIcon, which gets a string resource, the shared sourceId and a remembered
 * SettingsClickAction carrying a fixed index. Flags set at construction decide which optional rows
 * appear. A divider framed by spacers splits the language and alert group from the units, sharing
 * and legal group. The click index does not follow screen order: data sharing uses 1 but is drawn
 * after speed unit, which uses 10.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.miridex.appsettings.AppSettingsFragment
import com.miridex.companion.R

/**
 * showExtra gates four rows: call-center language, triple-tap sound, data sharing and event
 * notifications. Event notifications also needs showNested, so showNested alone shows nothing.
 */
class SettingsItemContent2(
    val settingsFragment: AppSettingsFragment,
    val sourceId: Int,
    val showExtra: Boolean,
    val showSecond: Boolean,
    val showThird: Boolean,
    val showFourth: Boolean,
    val showNested: Boolean
) {
    /**
     * Rows are emitted straight into the caller's item in declaration order; no row is wrapped in
     * its own layout here.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // remember keyed on settingsFragment keeps one action per call site across recompositions
        // and rebuilds it only when a different fragment instance is passed.
        val setting0Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 0) }
        settingsFragment.ExpandIcon(R.string.settings_row_app_language, sourceId, setting0Click)
        // Each remember sits at its own call site inside its if, so a row hidden by its flag keeps
        // no action, and showing it again creates a fresh one.
        if (showExtra) {
            val settingExtraClick = remember(settingsFragment) { SettingsClickAction(settingsFragment, 5) }
            settingsFragment.ExpandIcon(R.string.settings_row_call_center_language, sourceId, settingExtraClick)
        }
        if (showSecond) {
            val settingSecondClick = remember(settingsFragment) { SettingsClickAction(settingsFragment, 6) }
            settingsFragment.ExpandIcon(R.string.settings_row_audio_alert, sourceId, settingSecondClick)
        }
        if (showThird) {
            val settingThirdClick = remember(settingsFragment) { SettingsClickAction(settingsFragment, 7) }
            settingsFragment.ExpandIcon(R.string.settings_row_emergency_timer, sourceId, settingThirdClick)
        }
        if (showExtra) {
            val settingExtra2Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 8) }
            settingsFragment.ExpandIcon(R.string.settings_row_triple_tap_sound, sourceId, settingExtra2Click)
        }
        if (showFourth) {
            val settingFourthClick = remember(settingsFragment) { SettingsClickAction(settingsFragment, 9) }
            settingsFragment.ExpandIcon(R.string.settings_row_pre_drive_reminder, sourceId, settingFourthClick)
        }
        // With no size of its own, a Spacer padded by 15.dp on every side takes 30dp, so the
        // divider gets 30dp of space above it and 30dp below it.
        Spacer(
            modifier = Modifier.padding(15.dp)
        )
        Divider()
        Spacer(
            modifier = Modifier.padding(15.dp)
        )
        // Speed unit and driver position appear whatever the flags are.
        val setting10Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 10) }
        settingsFragment.ExpandIcon(R.string.settings_row_speed_unit, sourceId, setting10Click)
        val setting11Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 11) }
        settingsFragment.ExpandIcon(R.string.settings_row_driver_position, sourceId, setting11Click)
        if (showExtra) {
            val settingExtra3Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 1) }
            settingsFragment.ExpandIcon(R.string.settings_row_data_sharing, sourceId, settingExtra3Click)
        }
        if (showExtra && showNested) {
            val settingExtra4Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 2) }
            settingsFragment.ExpandIcon(R.string.settings_row_event_notifications, sourceId, settingExtra4Click)
        }
        // Acknowledgements and EULA always close the list, after any optional rows.
        val setting3Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 3) }
        settingsFragment.ExpandIcon(R.string.settings_row_acknowledgements, sourceId, setting3Click)
        val setting4Click = remember(settingsFragment) { SettingsClickAction(settingsFragment, 4) }
        settingsFragment.ExpandIcon(R.string.settings_row_eula, sourceId, setting4Click)
    }
}
