/*
 * Shows the countdown for an emergency event in a Compose view hosted by a fragment. The event's
 * state flow and the application's countdown give the start and end times. A coroutine refreshes
 * the remaining-time text and progress once a second until the end passes. The countdown screen's
 * cancel action and the Cancel button both call the model's cancel. The model is chosen once, on
 * first use, by eventModel from the fragment arguments.
 */
package com.miridex.companion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ecall.ui.SosCountdownScreen
import app.ecall.ui.TimeLeftUpdater
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.emergencyEvents.EmergencyEventModel
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.companion.R
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

/**
 * The SOS and triple-tap countdown (showSOSFragment), which MainActivity opens while the event is
 * processed: the emergency timer runs from the event's time, and Cancel cancels the event, which
 * takes the app home. Back does nothing here.
 */
class EmergencyEventScreen : CommonFragment() {
    /**
     * inject() returns a Lazy, so ApplicationState is resolved from Koin only when .value is first
     * read during the first composition.
     */
    val applicationStateLazy: Lazy<ApplicationState> = inject()
    /**
     * It is lazy so the arguments are read on first use, after the fragment has them, rather than
     * at construction.
     */
    val model: EmergencyEventModel by lazy { eventModel() }

    @Composable
    fun EmergencyEventContent() {
        val event by model.getStateFlow().collectAsState()
        val countdown by applicationStateLazy.value.countdown.collectAsState()
        // It is keyed on the timestamp, so a new event replaces the start holder instead of
        // keeping the old time.
        val start = remember(event.timestamp) { mutableStateOf(event.timestamp) }
        // The countdown is scaled by 1000 and added to the timestamp. For example, timestamp
        // 10_000 with countdown 30 gives an end of 40_000. A change to either key rebuilds the
        // holder.
        val end = remember(event.timestamp, countdown) { mutableStateOf(event.timestamp + countdown * 1000) }
        // Until the first tick, the text is empty and the progress is full (1f).
        var timeLeft by remember { mutableStateOf("") }
        var progress by remember { mutableFloatStateOf(1f) }
        val context = LocalContext.current
        // Keying on end.value cancels and restarts the loop when the end moves. If the end is
        // already past, the loop never runs and the initial values stay.
        LaunchedEffect(end.value) {
            while (end.value > System.currentTimeMillis()) {
                // Each tick passes setters for timeLeft and progress, plus the start and end
                // holders. The shown values change only through those setters.
                TimeLeftUpdater({ timeLeft = it }, context, { progress = it }, end, start)
                // The end is checked before each wait, so the last update can be up to a second
                // before the end passes.
                delay(1000)
            }
        }
        Column(Modifier.fillMaxSize()) {
            Text(stringResource(R.string.sos_alert_countdown), Modifier.padding(20.dp))
            // weight(1f) gives the countdown all the height the title and button leave.
            Box(Modifier.weight(1f)) {
                SosCountdownScreen(
                    LocalConfiguration.current.screenHeightDp, { model.cancel() }, progress, null, null, null,
                    0f, 0f, 0f, end.value, timeLeft, false,
                )
            }
            // This triggers the same cancel as the countdown screen's own action.
            Button({ model.cancel() }, Modifier.fillMaxWidth().padding(20.dp)) { Text(stringResource(R.string.cancel)) }
        }
    }

    /**
     * The back handler and hidden action bar are set before the view is returned. requireContext()
     * means this runs only while attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addDoNothingOnBackKeyPressedHandler()
        setActionBarHidden(true)
        return ComposeView(requireContext()).apply { setContent { EmergencyEventContent() } }
    }
}

/** The model of the event that opened the screen: emergencyEventReason 2 is a triple tap, else SOS. */
internal fun CommonFragment.eventModel(): EmergencyEventModel =
    if (arguments?.getInt("emergencyEventReason") == 2) get<TripleTapModel>() else get<SOSModel>()
