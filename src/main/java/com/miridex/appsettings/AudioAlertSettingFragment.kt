/*
 * Lets the user choose an audio alert option from radio rows. The choice lives in the Compose
 * state selectedAlert. onCreateView seeds it from applicationState.audioAlerts before the content
 * is built. Taps change only that local state. When the screen leaves composition, a
 * DisposableEffect hands off to FragmentDisposable, built with 12 and this fragment.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import com.miridex.common.AudioAlert
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import app.settings.ui.AudioAlertSettingsComposable
import effects.FragmentDisposable
import ui.SettingsHeader as ProgressStub
import kotlin.LazyThreadSafetyMode

class AudioAlertSettingFragment: CommonFragment() {

    /**
     * The labels are string resource ids. mapOf keeps insertion order, so any list built from this
     * map shows NO_SOUND before AUDIO.
     */
    val alertLabels = mapOf(
        AudioAlert.NO_SOUND to R.string.no_alert_sound,
        AudioAlert.AUDIO to R.string.audio_alert,
    )

    private val settingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { settingsViewModel() }
    val applicationState: ApplicationState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { applicationState() }

    /**
     * NO_SOUND holds only until onCreateView copies the stored value in. Because this is Compose
     * state, each write redraws the radio buttons.
     */
    val selectedAlert = mutableStateOf(AudioAlert.NO_SOUND)

    @Composable
    fun AudioAlertsContent(audioAlerts: Map<AudioAlert,Int>) {
        // ProgressStub, which is SettingsHeader imported under another name, is emitted before the
        // list.
        ProgressStub()

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(top = 20.dp)
        ) {
            // There is one lazy item per map entry, in the map's iteration order.
            audioAlerts.forEach { (alert, label) ->
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedAlert.value = alert }
                            .padding(vertical = 10.dp, horizontal = 20.dp)
                    ) {
                        RadioButton(
                            selected = selectedAlert.value == alert,
                            onClick = { selectedAlert.value = alert }
                        )
                        Text(text = stringResource(id = label))
                    }
                }
            }
        }

        // Persist the chosen alert when the screen leaves composition
        DisposableEffect(true) { FragmentDisposable(12, this@AudioAlertSettingFragment) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setActionBarHidden(false)
        // Seeding happens before setContent, so the first frame already marks the stored alert.
        selectedAlert.value = applicationState.audioAlerts.value
        return ComposeView(requireContext()).apply {
            setContent { AudioAlertSettingsComposable(this@AudioAlertSettingFragment, 1).invoke(currentComposer, 0) }
        }
    }
}
