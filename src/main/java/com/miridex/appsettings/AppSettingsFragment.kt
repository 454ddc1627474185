package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.miridex.common.CommonFragment
import kotlin.LazyThreadSafetyMode

class AppSettingsFragment : CommonFragment() {

    /**
     * Resolved on first access, not when the fragment is constructed.
     */
    private val settingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { settingsViewModel() }
    private val settings: AppSettings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { settings() }

    /**
     * Takes plain values only. Every change arrives as a new state emission in onCreateView, and
     * taps are forwarded to the view model.
     */
    @Composable
    fun SettingsContent(
        biometricStatus: Boolean,
        sendLocation: Boolean,
        sendPhoneNumber: Boolean,
        showAlerts: Boolean,
        premiumStatus: Boolean,
        countdown: Int,
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .clickable {
                            // A new AppLanguageFragment is created on every tap.
                            navigateTo(AppLanguageFragment().addNavTo(R.id.app_settings_fragment))
                        }
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.app_language),
                        modifier = Modifier.weight(1f)
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.protect_application_fingerprint),
                        modifier = Modifier.weight(1f)
                    )
                    // The new checked value is ignored and the view model handler is called
                    // instead. The switch only moves once the view model's state changes.
                    Switch(
                        checked = biometricStatus,
                        onCheckedChange = { settingsViewModel.onBiometricProtectionClick() }
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.additional_location_sharing),
                        modifier = Modifier.weight(1f)
                    )
                    // Same pattern as above: the switch reflects the view model state, not the tap
                    // itself.
                    Switch(
                        checked = sendLocation,
                        onCheckedChange = { settingsViewModel.onSendLocationShareClick() }
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.additional_phone_number),
                        modifier = Modifier.weight(1f)
                    )
                    Switch(
                        checked = sendPhoneNumber,
                        onCheckedChange = { settingsViewModel.onSendPhoneNumberClick() }
                    )
                }

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(horizontal = 20.dp, vertical = 15.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.sos_alert_confirmation),
                        modifier = Modifier.weight(1f)
                    )
                    Switch(
                        checked = showAlerts,
                        onCheckedChange = { settingsViewModel.toggleShowAlert() }
                    )
                }

                // The countdown section exists only while SOS alert confirmation is on.
                if (showAlerts) {
                    // Starts expanded. Because it is held by remember, it resets to true whenever
                    // showAlerts turns off and on again, and it is not restored after the view is
                    // recreated.
                    val expanded = remember { mutableStateOf(true) }

                    // Expanded maps to arrowState 1, which shows the arrow rotated 180 degrees.
                    // Collapsed maps to 0.
                    ExpandIcon(R.string.sos_alert_countdown, if (expanded.value) 1 else 0) {
                        expanded.value = !expanded.value
                    }

                    if (expanded.value) {
                        // Singular only for exactly 1, e.g. "1 second", "5 seconds", "0 seconds".
                        Text(
                            text = "$countdown ${stringResource(id = if (countdown == 1) R.string.second else R.string.seconds)}",
                            modifier = Modifier.padding(horizontal = 20.dp)
                        )
                    }
                }

                // Shown only when alerts are on and premium status is false.
                if (showAlerts && !premiumStatus) {
                    Text(
                        text = stringResource(id = R.string.additional_change_sos_alert_settings_require_premium),
                        modifier = Modifier.padding(18.dp)
                    )
                }
            }
        }
    }

    /**
     * text is a string resource id. Any arrowState other than 1 leaves the arrow unrotated.
     */
    @Composable
    fun ExpandIcon(text: Int, arrowState: Int, onClick: () -> Unit) {
        // State 1 turns the arrow upside down
        val rotation = if (arrowState == 1) 180f else 0f

        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clickable(onClick = onClick)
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

            // Inside a Row, fillMaxWidth takes the width left after the label. End arrangement
            // then pins the arrow to the right edge.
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
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            setContent {
                // Collected inside setContent, so each new state snapshot recomposes
                // SettingsContent with fresh values.
                val state by settingsViewModel.state.collectAsState()
                SettingsContent(
                    state.biometricStatus,
                    state.sendLocation,
                    state.sendPhoneNumber,
                    state.showAlerts,
                    state.premiumStatus,
                    state.countdown
                )
            }
        }
    }
}
