/*
 * Builds the settings hub screen in Compose. Two dependencies, an ApplicationState and a
 * SettingsService, are created lazily from SettingsFactoryLambda with indices 0 and 1. The service
 * is reached from outside through the static getViewModel. SettingsContent passes the per-setting
 * flags and the layout direction on to SettingsSectionBlock. ExpandIcon draws a bold title row
 * whose trailing arrow flips with its state.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import app.settings.ui.AppSettingsContent
import app.settings.ui.SettingsSectionBlock
import app.settings.ui.SettingsFactoryLambda
import app.settings.ui.SettingsService
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import kotlin.LazyThreadSafetyMode

class AppSettingsFragment : CommonFragment() {

    /**
     * Resolved on first access, not when the fragment is constructed: the app state, and the
     * navigator that the rows open the pages with.
     */
    @JvmField val appState: Lazy<ApplicationState> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsFactoryLambda(this, 0) as () -> ApplicationState)
    /**
     * This field is private. Outside code reaches it only through getViewModel, and the first call
     * to that builds the SettingsService.
     */
    private val viewModel: Lazy<SettingsService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsFactoryLambda(this, 1) as () -> SettingsService)

    /**
     * The hub's rows, under the header: each flag adds the rows of the settings it allows, and
     * layoutDirection turns the rows' arrows.
     */
    @Composable
    fun SettingsContent(
        personalSafety: Boolean,
        audioAlertsOverridable: Boolean,
        countdownOverridable: Boolean,
        preDriveCheckListOn: Boolean,
        eventNotificationsOverridable: Boolean,
        layoutDirection: Int,
    ) {
        // The arguments go in a different order from this function's parameters, with
        // layoutDirection second. Keep the order when adding flags.
        SettingsSectionBlock(this, layoutDirection, personalSafety, audioAlertsOverridable, countdownOverridable, preDriveCheckListOn, eventNotificationsOverridable).content()
    }

    @Composable
    fun ExpandIcon(text: Int, arrowState: Int, onClick: () -> Any?) {
        // State 1 turns the arrow upside down
        val rotation = if (arrowState == 1) 180f else 0f

        // The whole padded row is clickable, so a tap on the title or on the arrow calls onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable { onClick() }
                .padding(horizontal = 20.dp, vertical = 15.dp)
        ) {
            Text(
                text = AnnotatedString(stringResource(id = text)),
                style = TextStyle(
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            // The Row measures the title first, so this fillMaxWidth row takes only the width left
            // over. Arrangement.End then puts the arrow at the end edge.
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.expand_more),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotation),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The action bar is made visible before the view is returned, as in the other settings
        // screens.
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                // The theme, and the flags that the app state gives, around SettingsContent.
                AppSettingsContent(this@AppSettingsFragment).invoke(currentComposer, 0)
            }
        }
    }

    /**
     * getViewModel reads Lazy.value. The first call runs SettingsFactoryLambda(this, 1), and later
     * calls return the same instance.
     */
    companion object {
        /** The navigator, as SettingsClickAction reads it. */
        @JvmStatic
        fun getViewModel(fragment: AppSettingsFragment): SettingsService = fragment.viewModel.value
    }
}
