/*
 * Holds the user's trips in state flows sorted by start time, merging them by tripUuid. Trips come
 * from the past-trips flow and from user edits. Every merge goes through upsertTrip, which also
 * refreshes the most recent trip and writes it as JSON to a preferences DataStore that init reads
 * back. createTripHolder turns a trip into card text, and the update methods change a trip locally
 * and send the change through the repository.
 */
package app.trip3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.AppLogger
import app.sync.TripSyncManager
import app.common.ThrowableFormatter
import com.miridex.common.ApplicationState
import com.miridex.common.model.AiNst
import com.miridex.common.model.TripHolder
import com.miridex.common.utils.CoroutineHelper
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.common.utils.toString
import com.miridex.graphql.Result
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.datetime.toJavaInstant
import java.time.Clock
import java.time.format.FormatStyle
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TripsViewModel(
    val repository: TripSyncManager,
    val appState: ApplicationState,
    private val coroutineHelper: CoroutineHelper,
) :
    ViewModel(), KoinComponent {

    /**
     * Only the collection started by the latest reloadPastTrips call is kept here, so a new reload
     * cancels the previous one.
     */
    private var reloadJob: Job? = null
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The injected Context, resolved from Koin on first access; dataStore below is read through
     * it.
     */
    val prefs: Context by inject()
    /**
     * Ignores keys in stored JSON that UserTrip does not declare when the persisted trip is
     * decoded.
     */
    private val singleIntEmpty = Json { ignoreUnknownKeys = true }

    /**
     * Starts true and is set false only once reloadPastTrips receives an emission, whatever that
     * emission holds.
     */
    @JvmField val loading = MutableStateFlow(true)

    @JvmField val trips = MutableStateFlow(listOf<UserTrip>())
    val tripsFlow: StateFlow<List<UserTrip>> = trips

    @JvmField val mostRecentTrip = MutableStateFlow<UserTrip?>(null)
    val mostRecentTripState: StateFlow<UserTrip?> = mostRecentTrip

    @JvmField val mostRecentTripKey = stringPreferencesKey("mostRecentTrip")
    @JvmField val tripsKey = stringPreferencesKey("trips")

    /**
     * Member extension, so prefs.dataStore reads and writes the preferences file named mrt only
     * from inside this class.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "mrt")

    init {
        AppLogger.logger.d()
        loading.value = true
        // Each value the store emits re-adds the stored most recent trip through upsertTrip. A
        // missing key adds nothing, and a decode failure ends the collection in catch.
        val persistentStorage = prefs.dataStore.data
        persistentStorage
            .map {
                // restore the persisted most recent trip
                it[mostRecentTripKey]?.let { encoded ->
                    val mostRecent = singleIntEmpty.decodeFromString<UserTrip>(encoded)
                    upsertTrip(mostRecent)
                }
            }
            .catch { e ->
                ThrowableFormatter.log(e)
            }
            .launchIn(scope)
    }

    /**
     * Returned for a null trip: all text is blank, expired is false, there are no events or
     * fleets, and aiNst is Unknown.
     */
    fun emptyTripHolder(): TripHolder = TripHolder(
        "",
        "",
        "",
        false,
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        events = emptyList(),
        aiNst = AiNst.Unknown,
        fleets = emptyList()
    )

    /**
     * The home screen's card of [trip] (the empty holder without one), formatted as the trip list
     * formats its rows, in the selected speed unit; its events are the FNOL or sled-test ones as
     * the fleet gives.
     */
    fun createTripHolder(context: Context, appState: ApplicationState, trip: UserTrip?, isTripStarting: Boolean, sledTest: Boolean): TripHolder {
        if (trip == null) return emptyTripHolder()
        val start = trip.startTime.toJavaInstant()
        val unit = appState.speedUnit.value
        // expired means the trip started more than 30 days (2,592,000 s) ago; for example, 31 days
        // gives 2,678,400 s and true. A missing duration shows as zero and a missing aiNst as
        // Unknown.
        return TripHolder(
            tripUuid = trip.tripUuid,
            date = start.toString(context, dateStyle = FormatStyle.LONG),
            startTime = start.toString(context, timeStyle = FormatStyle.SHORT),
            expired = Clock.systemUTC().instant().epochSecond - trip.startTime.epochSeconds > TimeUnit.DAYS.toSeconds(30),
            endTime = trip.endTime?.toJavaInstant()?.toString(context, timeStyle = FormatStyle.SHORT) ?: "",
            startCity = trip.tripOrigin.city,
            startStreet = trip.tripOrigin.street,
            endCity = trip.tripDestination.city,
            endStreet = trip.tripDestination.street,
            duration = formatDuration(context, trip.duration?.toLong() ?: 0L),
            distance = formatDistance(context, unit, trip.distance),
            averageSpeed = SpeedDistanceUtils.formatSpeed(context, unit, trip.averageSpeed),
            topSpeed = SpeedDistanceUtils.formatSpeed(context, unit, trip.topSpeed),
            incognito = trip.incognito,
            nonScorable = trip.nonScorable,
            events = buildEventItems(context, trip, appState.isFnolFleet(), sledTest),
            aiNst = trip.aiNst ?: AiNst.Unknown,
            aiNstText = aiNstTitleRes(trip.incognito, trip.nonScorable, trip.aiNst ?: AiNst.Unknown)?.let { context.getString(it) },
            fleets = trip.fleets,
        )
    }

    suspend fun upsertTrip(trip: UserTrip) {
        // Works on a copy and assigns a new list, so the list inside trips is replaced rather than
        // changed in place.
        val copy = ArrayList(trips.value)
        val find = trips.value.find {
            it.tripUuid == trip.tripUuid
        }
        // A new tripUuid is appended, and a known one is replaced at its position; the sort below
        // fixes the order either way.
        if (find == null) {
            copy.add(trip)
        } else {
            val indexOf = copy.indexOf(find)
            if (indexOf > -1) {
                copy.removeAt(indexOf)
                copy.add(indexOf, trip)
            } else {
                copy.add(trip)
            }
        }
        // Sorted ascending by startTime. For example, A at 10 and B at 20, with B replaced by a
        // start of 5, gives [B, A], so A is the most recent.
        trips.value = copy.sortedWith(compareBy { it.startTime })
        // After sorting, the trip that started last is the most recent trip. An empty list gives
        // null.
        mostRecentTrip.value = trips.value.lastOrNull()
        // persist most recent trip
        prefs.dataStore.edit { preferences ->
            mostRecentTrip.value?.let { recent ->
                preferences[mostRecentTripKey] = singleIntEmpty.encodeToString(recent)
            }
        }
    }


    fun unsubscribeTrips() {
        AppLogger.logger.d()
        // Stops the trip subscription in the repository, then starts the trip flow on scope
        // without waiting for it.
        repository.api.unsubscribeToUserTrip()
        scope.launch {
            startTripFlow()
        }
    }

    private suspend fun startTripFlow() {
        AppLogger.logger.d()
        // the stored trips go with the subscription
        StartTripFlow(this)
    }


    /**
     * Reloads the user's past trips.
     */
    fun reloadPastTrips() {
        AppLogger.logger.d()
        reloadJob?.cancel()
        loading.value = true
        // Every emission that is a List has its items upserted in order, and each upsert writes
        // the latest trip to the store. Any other emission only clears loading.
        reloadJob = repository.api.pastTrips()
            .onEach {
                if (it is List<*>) {
                    it.forEach { trip -> upsertTrip(trip as UserTrip) }
                }
                loading.value = false
            }.onCompletion {
                // it is the failure or cancellation cause, or null after normal completion; catch
                // then handles exceptions from upstream.
                subscriptionErrorHandler(it, "pastTrips")
            }.catch {
                ThrowableFormatter.log(it)
            }.launchIn(scope)
    }


    /**
     * Updates the fleets associated with a trip
     */
    fun updateFleets(tripUuid: String, fleets: ArrayList<String>) {
        // Sends the fleet change only to the repository. The trips held here stay unchanged, and
        // failures go to coroutineHelper.handler.
        scope.launch(coroutineHelper.handler) {
            repository.updateTripFleets(tripUuid, fleets)
        }
    }

    /**
     * Updates the trip
     */
    fun updateTrip(
        tripUuid: String,
        fleets: List<String>,
        incognito: Boolean,
        nonScorable: Boolean,
        aiNst: AiNst,
    ) {
        scope.launch(coroutineHelper.handler) {
            val mutableTrip = trips.value.find {
                it.tripUuid == tripUuid
            }
            // Changes the held trip object in place, then re-merges it in its own coroutine on
            // viewModelScope. That coroutine is not awaited before the repository call.
            mutableTrip?.let {
                it.fleets = fleets
                it.incognito = incognito
                it.nonScorable = nonScorable
                it.aiNst = aiNst
                viewModelScope.launch {
                    upsertTrip(it)
                }
            }

            // Next version of the trip, so 4 becomes 5; a trip not held here is sent with version
            // 1.
            val changeVersion = (mutableTrip?.version ?: 0) + 1
            repository.updateTrip(tripUuid, changeVersion, fleets, incognito, nonScorable, aiNst)
        }
    }
}
