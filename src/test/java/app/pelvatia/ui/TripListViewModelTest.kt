/*
 * Serves a canned PastTrips reply from a local GraphQL server whose Koin modules supply both view
 * models, reloads past trips through TripsViewModel, and checks the list TripListViewModel builds
 * from them. The reply holds an old, scorable-less, non-incognito trip and a recent incognito one,
 * so the two rows differ in expiry, icon and fields. The main looper is idled by hand because
 * Robolectric runs posted work only then.
 */
package app.pelvatia.ui

import app.trip3.TripsViewModel
import app.navigation.navigationModule
import app.trips.tripsModule
import com.miridex.graphql.LocalGraphqlServer
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import trip.model.EventType

/** Past trips fetched from the server become the trip list's date headers and rows, with privacy icons and expiry. */
@RunWith(RobolectricTestRunner::class)
class TripListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer

    /**
     * Builds one trip in the server's JSON shape; the trip ends 600 s after start, and its one
     * event count names HARD_BRAKE by ordinal with a count of 2, which becomes the row's
     * eventCount.
     */
    private fun trip(uuid: String, start: Instant, incognito: Boolean, nonScorable: Boolean) = """{"__typename":"GQLUserTrip",
        "version":1,"userId":"u-1","tripUuid":"$uuid","fleets":["fleet-a"],"startTime":"$start","endTime":"${start.plusSeconds(600)}",
        "tripOrigin":{"city":"Berlin","country":"DE","street":"Alexanderplatz","state":null},"tripDestination":{"city":"Potsdam","country":"DE","street":null,"state":null},
        "duration":600.0,"score":80.0,"distance":12000.0,"localSpeedingAboveTenPercent":0,"localSpeedingAboveFifteenPercent":0,
        "localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":0,"topSpeed":90.0,"averageSpeed":50.0,"incognito":$incognito,
        "nonScorable":$nonScorable,"eventCounts":[{"eventType":${EventType.HARD_BRAKE.ordinal},"eventCount":2}],"installationHash":null,"aiNst":1,"emergencyEvents":null}"""

    @Before
    fun setUp() {
        // The server is built with the navigation and trips modules; the test then reads its
        // objects from Koin's global context.
        server = LocalGraphqlServer(context, navigationModule, tripsModule)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun pastTripsBecomeHeadersAndRows() = runBlocking {
        // Whole seconds keep both times in the reply free of fractions.
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        // The old trip starts 40 days back and is nonScorable; the new one starts an hour back and
        // is incognito.
        server.reply = """{"data":{"pastTrips":[${trip("old", now.minus(40, ChronoUnit.DAYS), false, true)},${trip("new", now.minus(1, ChronoUnit.HOURS), true, false)}]}}"""
        val koin = GlobalContext.get()
        val list = koin.get<TripListViewModel>()
        val trips = koin.get<TripsViewModel>()
        trips.reloadPastTrips()
        val rows = withTimeout(30_000) {
            // Four rows means two headers and two trips; loading must also be over so the list is
            // final, and each pass idles the main looper so posted updates reach the view models.
            while (list.trips.value.size < 4 || trips.loading.value) { shadowOf(context.mainLooper).idle(); Thread.sleep(10) }
            list.trips.value
        }
        // Exactly one request went out, and it named the PastTrips operation.
        assertTrue(server.requests.single().second.contains("\"operationName\":\"PastTrips\""))
        // Each trip here gets its own header, and the old trip comes first.
        assertEquals(listOf(HeaderItem::class, TripItem::class, HeaderItem::class, TripItem::class), rows.map { it::class })
        val old = rows[1] as TripItem
        val new = rows[3] as TripItem
        assertEquals("old", old.tripUuid)
        // Forty days old counts as expired while one hour old does not.
        assertTrue(old.expired)
        // The two trips differ in incognito and nonScorable, and each gets a different icon
        // resource.
        assertEquals(2131165409, old.icon)
        assertFalse(new.expired)
        assertEquals(2131165381, new.icon)
        assertEquals("Alexanderplatz", new.tripStartLocation)
        // The destination's street is null, so the end location falls back to its city.
        assertEquals("Potsdam", new.tripEndLocation)
        assertEquals(2, new.eventCount)
    }
}
