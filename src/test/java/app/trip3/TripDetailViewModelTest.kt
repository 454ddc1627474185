/*
 * Tests TripDetailViewModel against a local GraphQL server that answers every request with reply.
 * loadTrip fetches the trip, exposes it on tripFlow and writes it as JSON into a preferences
 * DataStore keyed by trip uuid. Creating an InitialTripLoader with the same view model empties
 * that store again. Each step lands asynchronously, so the test polls the main looper for each
 * outcome before asserting.
 */
package app.trip3

import androidx.datastore.preferences.core.stringPreferencesKey
import com.miridex.companion.pollMainLooper
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.LocalGraphqlServer
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A trip fetched with its events is shown and saved under its id in the "usertrips" store, and cleared again. */
@RunWith(RobolectricTestRunner::class)
class TripDetailViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer
    /**
     * A userTripByTripUuid answer for t-7. Its version, incognito flag, fleets and origin city are
     * the fields the test reads back.
     */
    private val reply = """{"data":{"userTripByTripUuid":{"__typename":"GQLUserTrip","version":3,"userId":"u-1","tripUuid":"t-7",
        "fleets":["fleet-a"],"startTime":"2024-05-01T08:00:00Z","endTime":"2024-05-01T08:10:00Z",
        "tripOrigin":{"city":"Berlin","country":"DE","street":"Unter den Linden","state":null},"tripDestination":null,
        "duration":600.0,"score":87.5,"distance":12000.0,"localSpeedingAboveTenPercent":1,
        "localSpeedingAboveFifteenPercent":0,"localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":1,
        "topSpeed":92.0,"averageSpeed":48.5,"incognito":true,"nonScorable":false,
        "eventCounts":[{"eventType":3,"eventCount":2}],"events":[],"installationHash":null,"aiNst":null,"emergencyEvents":null}}}"""

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context)
        server.reply = reply
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun loadedTripIsShownStoredUnderItsIdAndCleared() = runBlocking {
        val viewModel = TripDetailViewModel(GlobalContext.get().get<GraphqlApi>())
        viewModel.loadTrip("t-7")
        val shown = pollMainLooper { viewModel.tripFlow.value }
        assertEquals("t-7", shown.tripUuid)
        assertTrue(shown.incognito)
        assertEquals(3, shown.version)
        assertTrue(server.requests.single().second.contains("t-7"))

        // userTripsStore is an extension declared inside TripDetailViewModel, so it can only be
        // reached within the view model's scope.
        val store = with(viewModel) { context.userTripsStore }
        val key = stringPreferencesKey("t-7")
        val saved = pollMainLooper { runBlocking { store.data.first()[key] } }
        // The saved value is the whole UserTrip serialized to JSON, so decoding it checks that the
        // object survives the round trip.
        val readBack = Json.decodeFromString(UserTrip.serializer(), saved)
        assertEquals("t-7", readBack.tripUuid)
        assertEquals(listOf("fleet-a"), readBack.fleets)
        assertEquals("Berlin", readBack.tripOrigin.city)

        InitialTripLoader(viewModel)
        // The wait ends only when the store holds no keys at all, not merely when t-7 is gone.
        pollMainLooper { runBlocking { store.data.first() }.takeIf { it.asMap().isEmpty() } }
        assertNull(store.data.first()[key])
    }
}
