/*
 * Draws one selectable row of a settings option list, with kind choosing which list. Each branch
 * casts the item at index, the shared lookup and the fragment to the types that kind needs. It
 * then finds the row title, marks the row checked when the item is the current selection, and
 * passes a remembered click action to SettingsRow.
 */
package app.settings.ui

import actions.ScopedSelectAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.common.SettingsRow
import com.miridex.appsettings.AppLanguageFragment
import com.miridex.appsettings.AudioAlertSettingFragment
import com.miridex.appsettings.AudioPreferencesFragment
import com.miridex.appsettings.CallCenterLanguageFragment
import com.miridex.appsettings.DriverPositionSettingFragment
import com.miridex.appsettings.SpeedUnitSettingFragment
import com.miridex.common.AudioAlert
import com.miridex.common.CommonFragment
import com.miridex.common.DriverPosition
import com.miridex.common.TripleTapAlert
import com.miridex.common.utils.SpeedDistanceUnit
import kotlinx.coroutines.CoroutineScope
import selection.SelectOptionAction

class SettingsItemContent(
  private val items: List<Any?>,
  private val lookup: Any,
  private val fragment: CommonFragment,
  private val kind: Int,
) {
  /**
   * Every cast here throws unless kind, items, lookup and fragment were built to match one
   * another; an index outside items also throws.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    when (kind) {
      0 -> {
        // Kinds 0 and 3 take the title and checked state from the item itself and use lookup as
        // the coroutine scope for the click action.
        val language = items[index] as DisplayLanguage
        val scope = lookup as CoroutineScope
        val languageFragment = fragment as AppLanguageFragment
        // Because the action is remembered with these keys, the same one is reused across
        // recompositions until the scope, fragment or language changes.
        val onClick = remember(scope, languageFragment, language) { ScopedSelectAction(scope, languageFragment, language, 1) }
        // topInset is true only for the first row, at index 0.
        SettingsRow(
          title = language.displayName,
          checked = language.selected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
      1 -> {
        val alert = items[index] as AudioAlert
        // The map gives a string resource id for the alert; a missing key yields null, and the Int
        // cast then throws.
        val title = stringResource((lookup as Map<*, *>)[alert] as Int)
        val alertFragment = fragment as AudioAlertSettingFragment
        // Selection is by identity with the fragment's current value, so the row is checked only
        // when it holds that very instance.
        val isSelected = alert === alertFragment.selectedAlert.value
        val onClick = remember(alertFragment, alert) { SelectOptionAction(alertFragment, alert, 3) }
        SettingsRow(
          title = title,
          checked = isSelected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
      2 -> {
        val alert = items[index] as TripleTapAlert
        // Unlike the other map kinds, this lookup holds ready titles rather than resource ids.
        val title = (lookup as Map<*, *>)[alert] as String
        val preferencesFragment = fragment as AudioPreferencesFragment
        val isSelected = alert === preferencesFragment.selectedTripleTapAlert.value
        val onClick = remember(preferencesFragment, alert) { SelectOptionAction(preferencesFragment, alert, 4) }
        SettingsRow(
          title = title,
          checked = isSelected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
      3 -> {
        val item = items[index] as DisplayLanguage
        val scope = lookup as CoroutineScope
        // Kind 3 follows kind 0 for the call-centre language list, with its own action variant.
        val callCenterFragment = fragment as CallCenterLanguageFragment
        val onClick = remember(scope, item, callCenterFragment) { ScopedSelectAction(scope, item, callCenterFragment, 2) }
        SettingsRow(
          title = item.displayName,
          checked = item.selected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
      4 -> {
        val position = items[index] as DriverPosition
        val title = stringResource((lookup as Map<*, *>)[position] as Int)
        val positionFragment = fragment as DriverPositionSettingFragment
        val isSelected = position === positionFragment.selectedPosition.value
        val onClick = remember(positionFragment, position) { SelectOptionAction(positionFragment, position, 5) }
        SettingsRow(
          title = title,
          checked = isSelected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
      else -> {
        // Every kind from 5 upward lands here and treats items as speed units.
        val unit = items[index] as SpeedDistanceUnit
        val title = stringResource((lookup as Map<*, *>)[unit] as Int)
        val unitFragment = fragment as SpeedUnitSettingFragment
        val isSelected = unit === unitFragment.selectedSpeedUnit.value
        val onClick = remember(unitFragment, unit) { SelectOptionAction(unitFragment, unit, 6) }
        SettingsRow(
          title = title,
          checked = isSelected,
          subtitle = null,
          onClick = onClick,
          topInset = index == 0,
        )
        return Unit
      }
    }
  }
}
