package com.miridex.companion.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.miridex.common.CommonFragment
import com.miridex.common.emergencyEvents.EmergencyEventModel
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.companion.R

/**
 * The outcome of an SOS or triple-tap countdown, which MainActivity opens on the event's post
 * processing: CONTINUE_TO_ALERT (showFallFragment) shows the alert, whose alarm sounds until it is
 * silenced (ActionButtonRow kind 10's action), OK_TO_CANCEL (alertCancelledFragment) that it was
 * cancelled. The event ends on its own, which takes the app home; back does nothing here.
 */
class AlertScreen : CommonFragment() {
    val model: EmergencyEventModel by lazy { eventModel() }

    @Composable
    fun AlertContent() {
        val event by model.getStateFlow().collectAsState()
        Column(
            Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (event.postState == PostProcessingState.OK_TO_CANCEL) {
                Text(stringResource(R.string.alert_cancelled), style = MaterialTheme.typography.h5)
            } else {
                Text(stringResource(R.string.sos_alert_confirmation), style = MaterialTheme.typography.h5)
                Text(stringResource(R.string.emergency_call) + " " + stringResource(R.string.emergency_active))
                Text(stringResource(R.string.route_detail_text))
                if (!event.silenced) {
                    Button({ model.setEmergencyEventSilenced() }) { Text(stringResource(R.string.alert_silence)) }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        addDoNothingOnBackKeyPressedHandler()
        setActionBarHidden(true)
        return ComposeView(requireContext()).apply { setContent { AlertContent() } }
    }
}
