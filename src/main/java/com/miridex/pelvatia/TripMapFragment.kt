/*
 * Shows a single trip on a map, chosen by the "uuid" argument. onCreateView sets the action bar
 * title, initializes the maps SDK and composes renderMapView with two error strings. renderMapView
 * finds the trip in TripListViewModel's list and asks TripDetailViewModel to select it while the
 * view is composed. It then passes the trip, map state, fleet flag and sledTest value to
 * TripMapContent.
 */
package com.miridex.pelvatia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import com.miridex.common.ApplicationState
import com.miridex.common.CommonFragment
import kotlinx.coroutines.launch
import com.google.android.gms.maps.MapsInitializer
import org.koin.android.ext.android.inject
import app.pelvatia.ui.TripItem
import app.pelvatia.ui.TripListViewModel
import trips.TripMapContent
import app.trip3.TripDetailViewModel

class TripMapFragment : CommonFragment() {

    private val applicationStateHolder: ApplicationState by inject()

    private val mapStateHolder: TripListViewModel by inject()

    private val settingsStateHolder: TripDetailViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (requireActivity() as AppCompatActivity).supportActionBar?.run {
            // The title is set only if the host has a support action bar; a host that is not an
            // AppCompatActivity makes the cast above throw.
            title = getString(R.string.map_page_title)
        }
        setActionBarHidden(hidden = false)

        // the map SDK has to be initialized before the map is composed
        val context = requireContext()
        // Locking on the MapsInitializer class object serializes this call with any other code
        // that synchronizes on the same object.
        synchronized(MapsInitializer::class.java) {
            MapsInitializer.initialize(context)
        }

        // The "uuid" argument is required; without it, the !! throws before the view is created.
        val tripId = arguments?.getString("uuid")!!
        return ComposeView(requireContext()).apply {
            //define the screen content
            setContent {
                renderMapView(
                   tripId,
                    stringResource(id = R.string.tripMapErrorTitle),
                    stringResource(id = R.string.tripMapErrorMessage)
                )
            }
        }
    }

    @Composable
    private fun renderMapView(
        tripId: String,
        errorTitle: String,
        errorMessage: String
    ) {
        val scope = rememberCoroutineScope()
        val fleetFeatures = applicationStateHolder.fleetFeatures.collectAsState()
        // Starts false, so the first frame treats fleet features as absent even when they are
        // already loaded, until the effect below runs.
        val (hasFleetFeatures, setHasFleetFeatures) = remember { mutableStateOf(false) }
        LaunchedEffect(fleetFeatures.value) {
            setHasFleetFeatures(fleetFeatures.value != null)
        }
        val sledTest = applicationStateHolder.sledTest.collectAsState()
        val mapState = settingsStateHolder.mapUiState.collectAsState()
        val trips = mapStateHolder.trips.collectAsState()
        val (trip, setTrip) = remember { mutableStateOf<TripItem?>(null) }
        LaunchedEffect(trips.value) {
            // Only the list's TripItem entries are searched. The trip stays null while the list
            // lacks this uuid, for example before the list has loaded, and is set once a list
            // containing it arrives.
            setTrip(trips.value.filterIsInstance<TripItem>().firstOrNull { it.tripUuid == tripId })
        }
        DisposableEffect(tripId) {
            // The launch is tied to this composition: leaving it, or a new tripId, cancels a
            // pending selectTrip before another one starts.
            val job = scope.launch { settingsStateHolder.selectTrip(tripId) }
            onDispose { job.cancel() }
        }
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            TripMapContent(
                trip = trip,
                hasFleetFeatures = hasFleetFeatures,
                errorTitle = errorTitle,
                errorMessage = errorMessage,
                mapState = mapState.value,
                sledTest = sledTest.value
            )
        }
    }
}
