/*
 * Adds a trip's two emergency sections to a lazy list as separate items. The caller's state
 * objects are passed straight through, so both items read and write the same MutableState values.
 */
package app.ecall.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.miridex.common.ApplicationState
import com.miridex.common.model.TripHolder
import home.countdown.TripCountdown
import kotlinx.coroutines.CoroutineScope

/**
 * As a LazyListScope extension this can only run inside a lazy list's content builder, and each
 * call appends exactly two items in order.
 */
fun LazyListScope.TripListContent(
    tripIndex: Int, totalTrips: Int,
    isExpanded: MutableState<Boolean>, trip: TripHolder?,
    tripCR2: TripCountdown?,
    emergencyCardsDisplay: MutableState<Boolean>, sosHandler: (Boolean) -> Unit,
    isEmergencyActive: Boolean,
    carTrackingOnly: MutableState<Boolean>,
    isCountdownActive: MutableState<Boolean>,
    isEmergencySucceeded: MutableState<Boolean?>,
    coroutineScope: CoroutineScope,
    onSosUpdate: (Boolean) -> Unit,
    emergencyPhase: Int,
    showProgressState: MutableState<Boolean?>,
    sosRequestsConfirmDialog: MutableState<Boolean>,
    customerArrivedState: MutableState<Boolean>,
    appState: ApplicationState,
    screenState: k.d_2,
    emergencyDuration: MutableState<Color>,
) {
    // The card shares sosHandler, isEmergencySucceeded and carTrackingOnly with the status item,
    // so a change made through one is seen by the other.
    item {
        emergencyCard(
            tripIndex, totalTrips, isExpanded, trip, tripCR2,
            emergencyCardsDisplay, sosHandler, isEmergencyActive, carTrackingOnly,
            isCountdownActive, isEmergencySucceeded,
        )
    }
    // Only this second item receives the coroutine scope, the dialog and progress states, the
    // screen state and the emergencyDuration colour state.
    item {
        SosStateContent(
            carTrackingOnly, coroutineScope, onSosUpdate, isEmergencyActive,
            sosHandler, emergencyPhase, showProgressState, sosRequestsConfirmDialog,
            isEmergencySucceeded, customerArrivedState, appState, screenState,
            emergencyDuration,
        )
    }
}
