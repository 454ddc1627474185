/*
 * Composes the trip details screen for one trip uuid. Kind 0 collects feature flags, a test flag
 * and the trip list from the fragment's state holders. It keeps a locally remembered selected
 * trip, fills it through ItemSelectionLambda when the list contains the uuid, and draws the screen
 * inside the app theme. Any other kind wraps kind 0 in a provider that exposes the activity as the
 * back-press dispatcher.
 */
package app.pelvatia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.miridex.common.ui.LocalBackPressedDispatcher
import com.miridex.common.ui.theming.CompanionTheme
import com.miridex.pelvatia.TripDetailsFragment

public class TripDetailsContentLambda(
    private val fragment: TripDetailsFragment,
    private val tripUuid: String,
    private val type: Int,
) {
    @Composable
    public operator fun invoke(): Unit = when (type) {
        0 -> {
            // Reading .value here makes this composable recompose whenever the flag's flow emits.
            val detailsFeatureOn = fragment.applicationState.isTripDetailsFeatureOn().collectAsState().value
            // This runs as an effect keyed on the flag, so it navigates home once each time the
            // flag turns false. The screen below is still composed.
            LaunchedEffect(detailsFeatureOn) {
                if (!detailsFeatureOn) {
                    fragment.navigateToHome()
                }
            }
            val tripMapFeatureOn = fragment.applicationState.isTripMapFeatureOn().collectAsState()
            val incognitoFeatureOn = fragment.applicationState.isIncognitoFeatureOn().collectAsState()
            val sledTest = fragment.applicationState.sledTest.collectAsState()
            // The state is remembered without keys, so a selection survives recomposition. It
            // starts as null, so the first frames draw with no selected trip.
            val (selectedTrip, onSelectTrip) = remember { mutableStateOf<TripItem?>(null) }
            val trips = fragment.tripListViewModel.trips.collectAsState()
            val tripList = trips.value
            // Selects the trip with this uuid once the list contains it
            val selectTrip = remember(trips, tripUuid, onSelectTrip) { ItemSelectionLambda(tripUuid, trips, onSelectTrip) }
            // The lookup block is keyed on the list value, so it reruns whenever the list changes.
            // If the uuid never appears, the selected trip stays null.
            LaunchedEffect(tripList, selectTrip)
            CompanionTheme {
                TripDetailsScreen(selectedTrip, tripUuid, sledTest.value, tripMapFeatureOn.value, incognitoFeatureOn.value)
            }
        }

        else -> {
            CompositionLocalProvider(LocalBackPressedDispatcher provides fragment.requireActivity()) {
                // A new kind 0 instance with the same fragment and uuid is built and invoked
                // directly inside the provider.
                TripDetailsContentLambda(fragment, tripUuid, 0)()
            }
        }
    }
}
