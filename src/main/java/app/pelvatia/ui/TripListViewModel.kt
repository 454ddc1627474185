/*
 * Holds the trip list state and keeps it in step with the user's settings. On creation it combines
 * four preference flows. Each new combination goes to TripListCollector, which swaps the job in
 * collectJob for a new collection of the repository's trips, so TripListMapper rebuilds trips with
 * the current settings. All of this runs in scope on the IO dispatcher. mixTrips hands a tapped
 * trip's uuid to ActionDispatcher.
 */
package app.pelvatia.ui

import app.car.ActionDispatcher
import android.content.Context
import app.R
import app.trip3.TripsViewModel
import com.miridex.common.ApplicationState
import com.miridex.common.model.AiNst
import com.miridex.common.model.getMockEvents
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent

class TripListViewModel(
        context: Context,
        prefs: ApplicationState,
        val repository: TripsViewModel,
        val navigationHandler: ReportRepository
) : KoinComponent {

    /**
     * The list stays empty until both the first settings combination and the first trip emission
     * have arrived. The mapper writes it from IO threads.
     */
    val trips = MutableStateFlow<List<ListItem>>(emptyList())

    val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Only the collector reads and replaces this job, which lets each settings change stop the
     * previous trips collection.
     */
    var collectJob: Job? = null

    /**
     * combine emits only after all four flows have emitted once, then again on every change. The
     * order of the flows here is the index order TripListCollector reads.
     */
    init {
        // Rebuild the list whenever one of these settings changes
        combine(
                prefs.fleetFeatures,
                prefs.sledTest,
                prefs.selectedLanguage,
                prefs.speedUnit,
        ) { args: Array<Any?> -> args.toList() }
                .onEach { TripListCollector(this, context)(it) }
                .launchIn(scope)
    }

    /**
     * A tapped trip row opens its details (tripDetailsFragment, argument "uuid") through the
     * navigation handler given as [navigationHandler] (ActionDispatcher kind 6).
     */
    fun mixTrips(trip: TripItem) {
        ActionDispatcher(6, this)(trip.tripUuid)
    }

    private companion object {

        @JvmField
        val tripItems = TripItem(
                tripUuid = UUID.randomUUID().toString(),
                tripStartLocation = "San Jose, CA",
                tripEndLocation = "San Jose, CA",
                tripStartTime = "2022-01-06T17:48:47.000+0000",
                tripEndTime = "2022-01-06T17:48:47.000+0000",
                eventCount = getMockEvents().size,
                incognito = false,
                nonScorable = false,
                startCity = "Berlin",
                startStreet = "Food street",
                endCity = "Berlin",
                endStreet = "Food street",
                fleets = listOf("test-fleet"),
                icon = R.drawable.ic_trip_recorded,
                expired = false,
                aiNst = AiNst.Unknown,
                aiNstText = null,
                highlighted = false,
                duration = "56 mins",
                distance = "25 miles",
                averageSpeed = "34 mph",
                topSpeed = "55 mph",
                events = getMockEvents(),
                eventsRecordedText = "${getMockEvents().size} Events Recorded",
                locationSeparator = ""
        )
    }
}
