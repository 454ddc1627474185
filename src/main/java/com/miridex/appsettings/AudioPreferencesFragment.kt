/*
 * Lets the user choose the triple-tap alert sound from radio rows. onCreateView builds the labels
 * from resources, seeds selectedTripleTapAlert from applicationState.tripleTapAlert, and then sets
 * the content. Each tap sets the local Compose state, which redraws the buttons. The same tap
 * passes the choice to applicationState.setTripleTapAlert straight away.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import ui.SettingsHeader as ProgressStub
import com.miridex.common.TripleTapAlert
import kotlin.LazyThreadSafetyMode

class AudioPreferencesFragment : CommonFragment() {

    /**
     * The labels are assigned only in onCreateView. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tripleTapLabels: Map<TripleTapAlert, String>

    private val settingsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { settingsViewModel() }
    val applicationState: ApplicationState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { applicationState() }

    /**
     * AUDIO_1 holds only until onCreateView copies in the value from the application state.
     */
    val selectedTripleTapAlert = mutableStateOf(TripleTapAlert.AUDIO_1)

    @Composable
    fun TripleTapContent(tripleTapAlerts: Map<TripleTapAlert,String>) {
        ProgressStub()

        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .padding(top = 20.dp)
        ) {
            // The rows follow the map's insertion order: AUDIO_1 to AUDIO_5, then NO_SOUND.
            tripleTapAlerts.forEach { (alert, label) ->
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Local state is set first for the redraw, then the choice goes to
                                // the application state. Both happen on every tap, with no step to
                                // confirm.
                                selectedTripleTapAlert.value = alert
                                applicationState.setTripleTapAlert(alert)
                            }
                            .padding(vertical = 10.dp, horizontal = 20.dp)
                    ) {
                        // The button's onClick repeats the row's two writes, so a tap on either
                        // target does the same thing.
                        RadioButton(
                            selected = selectedTripleTapAlert.value == alert,
                            onClick = {
                                selectedTripleTapAlert.value = alert
                                applicationState.setTripleTapAlert(alert)
                            }
                        )
                        // label is an already-resolved String, not a resource id, because the
                        // formatting is done in onCreateView.
                        Text(text = label)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getResources needs the fragment to be attached, so the labels are built here and rebuilt
        // on every onCreateView. Each AUDIO_n string is formatted with n in the default locale.
        // For example, a template "Sound %d" for AUDIO_2 gives "Sound 2".
        tripleTapLabels = mapOf(
            TripleTapAlert.AUDIO_1 to
                    String.format(getResources().getString(R.string.triple_tap_audio_1), 1),
            TripleTapAlert.AUDIO_2 to
                    String.format(getResources().getString(R.string.triple_tap_audio_2), 2),
            TripleTapAlert.AUDIO_3 to
                    String.format(getResources().getString(R.string.triple_tap_audio_3), 3),
            TripleTapAlert.AUDIO_4 to
                    String.format(getResources().getString(R.string.triple_tap_audio_4), 4),
            TripleTapAlert.AUDIO_5 to
                    String.format(getResources().getString(R.string.triple_tap_audio_5), 5),
            TripleTapAlert.NO_SOUND to
                    getResources().getString(R.string.triple_tap_no_sound)
        )
        // The action bar is shown before the view is returned.
        setActionBarHidden(false)
        // Seeding happens before setContent, so the stored alert is marked on the first frame.
        selectedTripleTapAlert.value = applicationState.tripleTapAlert.value
        return ComposeView(requireContext()).apply {
            // The content gets the labels that were just built, so a new view always uses the
            // current resources.
            setContent { TripleTapContent(tripleTapLabels) }
        }
    }
}
