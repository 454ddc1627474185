/*
 * Lets the user choose kilometres or miles as the speed unit. onCreateView shows the action bar,
 * reads the current unit from the injected ApplicationState into selectedSpeedUnit, and returns a
 * ComposeView. The composable renders one row for each entry of the map it is given, labelled with
 * the resolved string resource. Tapping an unselected row stores its unit in selectedSpeedUnit,
 * which recomposes the list. A DisposableEffect built from FragmentEffectHandler with this
 * fragment is attached while the content is shown.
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
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.R
import com.miridex.common.ApplicationState
import app.settings.ui.FragmentEffectHandler
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import com.miridex.preferences.Preferences
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.common.utils.SpeedDistanceUtils
import org.koin.android.ext.android.inject
import androidx.compose.material.MaterialTheme
import ui.SettingsHeader

class SpeedUnitSettingFragment : CommonFragment() {
    /**
     * Maps each unit to the string resource id of its label; mapOf keeps insertion order, so the
     * kilometres row comes first.
     */
    val speedUnitOptions = mapOf(
        SpeedDistanceUnit.KILOMETERS to R.string.kmph,
        SpeedDistanceUnit.MILES to R.string.mph
    )
    val appState: ApplicationState by inject()
    private val preferences: Preferences by inject()

    /**
     * Holds a placeholder until onCreateView copies appState.speedUnit into it; after that only
     * row clicks change it.
     */
    val selectedSpeedUnit = mutableStateOf(SpeedDistanceUnit.KILOMETERS)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)
        val speedUnit = appState.speedUnit.value
        // The system unit is read here but its value is not used
        SpeedDistanceUtils.getSystemUnit()
        // Assigned before setContent so the first frame already marks the stored unit as selected.
        selectedSpeedUnit.value = speedUnit
        val context = requireContext()
        return ComposeView(context).apply {
            setContent { app.settings.ui.SpeedUnitSettingContent(this@SpeedUnitSettingFragment, 1).invoke(currentComposer, 0) }
        }
    }

    @Composable
    fun SpeedUnitSettingContent(speedUnits: Map<SpeedDistanceUnit, Int>) {
        SettingsHeader()
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(top = 20.dp)
        ) {
            // Entries are listed in map order and destructured into the unit and its label
            // resource id.
            items(speedUnits.entries.toList()) { (speedDistanceUnit, string) ->
                val isSelected = selectedSpeedUnit.value ==
                        speedDistanceUnit

                BasicText(
                    text = stringResource(string),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !isSelected) {
                            selectedSpeedUnit.value = speedDistanceUnit
                        }
                )
            }
        }
        // The key true is constant, so the effect is set up once when this composable enters
        // composition and disposed when it leaves.
        DisposableEffect(true, effect = FragmentEffectHandler(this, 1) as DisposableEffectScope.() -> DisposableEffectResult)
    }
}
