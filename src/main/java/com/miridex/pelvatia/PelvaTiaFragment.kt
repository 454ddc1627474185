/*
 * Shows the past-trips list as a Compose screen and sends the action sheet's two trip changes to
 * the trips view model. onCreateView starts a reload of past trips and then composes renderScreen.
 * renderScreen reads trips from the injected TripListViewModel, the refresh flag from
 * TripsViewModel and two feature flags from ApplicationState. It hands all of them, with the
 * selected-trip and displayed-trip state, to PelvaTiaScreen. editTrip and deleteTrip each call
 * updateTrip with AiNst.User, flipping one flag and sending the other as false.
 */
package com.miridex.pelvatia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import com.miridex.common.ui.LocalBackPressedDispatcher
import org.koin.android.ext.android.inject
import org.koin.compose.koinInject
import app.pelvatia.ui.TripItem
import app.pelvatia.ui.ListItem
import app.pelvatia.ui.TripListViewModel
import app.pelvatia.ui.PelvaTiaScreen
import trips.tripReportItems
import app.trip3.TripsViewModel
import com.miridex.common.model.AiNst

class PelvaTiaFragment: CommonFragment() {

    private val applicationStateHolder: ApplicationState by inject()

    private val featureStateHolder: TripsViewModel by inject()

    /**
     * Lays the given items out in a LazyColumn through tripReportItems, with every row in the same
     * bold titleSmall style, in the onBackground color, and with 20 dp horizontal and 16 dp
     * vertical padding; the header and footer flags and both tap callbacks pass through unchanged.
     */
    @Composable
    fun renderTripList(
        showHeader: Boolean,
        showFooter: Boolean,
        trips: List<ListItem>,
        onTripTapped: (TripItem) -> Unit,
        onOptionsMenuOpened: (TripItem) -> Unit
    ) {
        val textStyle = MaterialTheme.typography.titleSmall.copy(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold
        )
        val itemModifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp).fillMaxSize()
        LazyColumn {
            tripReportItems(
                trips = trips,
                itemModifier = itemModifier,
                textStyle = textStyle,
                showHeader = showHeader,
                onTripTapped = onTripTapped,
                showFooter = showFooter,
                onOptionsMenuOpened = onOptionsMenuOpened
            )
        }
    }

    /**
     * The view model defaults to the Koin instance but can be passed in. The list and the refresh
     * spinner come from two different view models: trips from TripListViewModel, and isRefreshing
     * from TripsViewModel's loading. A pull therefore calls reloadPastTrips on TripsViewModel, and
     * the spinner follows that model's flag rather than the list.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun renderScreen(
        viewModel: TripListViewModel = koinInject()
    ) {
        val scope = rememberCoroutineScope()
        val trips = viewModel.trips.collectAsState()
        val isIncognitoFeatureOn = applicationStateHolder.isIncognitoFeatureOn().collectAsState()
        val isTripDetailsFeatureOn = applicationStateHolder.isTripDetailsFeatureOn().collectAsState()
        val isRefreshing = featureStateHolder.loading.collectAsState()
        val pullRefreshState = rememberPullRefreshState(
            isRefreshing.value,
            onRefresh = { featureStateHolder.reloadPastTrips() }
        )
        // Starts with no selected trip; the value and its setter both go to PelvaTiaScreen, and
        // plain remember keeps it across recompositions but not across a new composition.
        val (selectedTrip, onSelectedTripChange) = remember { mutableStateOf<TripItem?>(null) }
        // This starts empty and is replaced by the whole trip list each time it changes, so the
        // first frame shows no trips. PelvaTiaScreen receives both lists and the setter for
        // this one.
        val (displayedTrips, onDisplayedTripsChange) = remember { mutableStateOf<List<ListItem>>(emptyList()) }
        // Keyed on the list value, so the copy reruns only when a list that is not equal to the
        // previous one is emitted.
        LaunchedEffect(trips.value) {
            onDisplayedTripsChange(trips.value)
        }
        // back presses inside the screen go to the hosting activity
        CompositionLocalProvider(LocalBackPressedDispatcher provides requireActivity()) {
            PelvaTiaScreen(
                pullRefreshState = pullRefreshState,
                trips = trips.value,
                fragment = this@PelvaTiaFragment,
                displayedTrips = displayedTrips,
                viewModel = viewModel,
                scope = scope,
                onSelectedTripChange = onSelectedTripChange,
                selectedTrip = selectedTrip,
                isIncognitoFeatureOn = isIncognitoFeatureOn.value,
                isTripDetailsFeatureOn = isTripDetailsFeatureOn.value,
                isRefreshing = isRefreshing.value
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view this returns is not used; the ComposeView below becomes the fragment's view.
        super.onCreateView(inflater, parent, savedInstanceState)
        setActionBarHidden(hidden = false)
        // Opening the list loads the past trips, as a pull does; the indicator shows until they arrive.
        featureStateHolder.reloadPastTrips()

        return ComposeView(requireContext()).apply {
            setContent {
                renderScreen()
            }
        }
    }

    /**
     * The action sheet's privacy-mode choice: flips the trip's incognito flag, sent with
     * non-scorable false, as the home screen's trip sheet (SubmitTripAction) sends it.
     */
    fun editTrip(trip: TripItem) {
        // For a trip with incognito false, this sends incognito true and non-scorable false, so a
        // trip that was non-scorable also comes back as scorable.
        featureStateHolder.updateTrip(trip.tripUuid, trip.fleets, !trip.incognito, false, AiNst.User)
    }

    /**
     * The action sheet's scorable choice: flips the trip's non-scorable flag, sent with incognito
     * false.
     */
    fun deleteTrip(trip: TripItem) {
        // For a trip with nonScorable false, this sends non-scorable true and incognito false,
        // which also clears an incognito flag set earlier.
        featureStateHolder.updateTrip(trip.tripUuid, trip.fleets, false, !trip.nonScorable, AiNst.User)
    }
}
