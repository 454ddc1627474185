package app.pelvatia.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.trip3.TripDetailViewModel
import com.miridex.common.ApplicationState
import com.miridex.pelvatia.TripDetailsFragment
import org.koin.compose.koinInject

/** The report / damage state a trip's details start with, as `TripDetailsComposable` (Java) builds it. */
class TripDetailsParams(
    val damageShown: Boolean,
    val tripEvaluated: Boolean,
    val repHidden: Boolean,
    val repDismissed: Boolean
) {
    /** The report (incident capture) button shows unless the report is hidden. */
    val showReportButton get() = !repHidden

    /** The action sheet offers its choices unless the report was dismissed. */
    val sheetConfig get() = !repDismissed
}

/**
 * Loads the trip [tripId] through [TripDetailViewModel] and draws [content] with its row, built as
 * the trip list builds it; nothing is drawn until that trip has arrived.
 */
@Composable
fun TripDetailsComposable(tripId: String, content: @Composable (TripItem, TripDetailsParams?) -> Unit) {
    val viewModel = koinInject<TripDetailViewModel>()
    val state = koinInject<ApplicationState>()
    val listViewModel = koinInject<TripListViewModel>()
    val context = LocalContext.current
    LaunchedEffect(tripId) { viewModel.loadTrip(tripId) }
    val trip = viewModel.tripFlow.collectAsState().value
    if (trip == null || trip.tripUuid != tripId) return
    val config = UiConfig(
        fnolEnabled = state.fleetFeatures.value == ApplicationState.FleetFeatures.Fnol,
        sledTestEnabled = state.sledTest.value,
        appLanguage = state.selectedLanguage.value,
        speedDistanceUnit = state.speedUnit.value
    )
    content(TripListMapper(listViewModel, context, config).tripItem(trip), TripDetailsParams(false, false, false, false))
}

/**
 * The trip's summary (where and when, duration, distance, the trip's rating text and its events)
 * above the details content: the map preview, the report button and the action sheet.
 */
@Composable
fun TripDetailsContent(
    trip: TripItem,
    config: TripDetailsParams?,
    fragment: TripDetailsFragment,
    cardColors: CardColors,
    locationSeparator: String,
    onIncognitoSelected: () -> Unit,
    onNonScorableSelected: () -> Unit,
) {
    Column {
        Card(modifier = Modifier.fillMaxWidth().padding(16.dp), colors = cardColors) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(trip.tripStartLocation + locationSeparator + trip.tripEndLocation)
                Text(trip.tripStartTime + " - " + trip.tripEndTime)
                Text(trip.duration)
                Text(trip.distance)
                Text(trip.averageSpeed + " / " + trip.topSpeed)
                trip.aiNstText?.let { Text(it) }
                Text(trip.eventsRecordedText)
                trip.events.forEach { Text(it.eventName + ": " + it.formattedCount) }
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            TripDetailsContent(trip, config!!, fragment, ButtonDefaults.buttonColors(), locationSeparator.trim(), onIncognitoSelected, onNonScorableSelected).Content()
        }
    }
}
