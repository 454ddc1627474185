/*
 * Checks GraphqlApiImpl, obtained from Koin as LocalGraphqlServer's modules build it. Each test
 * sets a canned JSON reply, calls one API method and reads the first value its flow emits. It then
 * inspects the single recorded request: its headers for the bearer token and User-Agent, and its
 * body for the operation name and variables. setUp starts a fresh server, and with it Koin, for
 * each test, and tearDown closes it, which stops Koin again.
 */
package com.miridex.graphql

import android.os.Build
import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GraphqlApiImpl, as the app's Koin modules build it, against a local GraphQL endpoint. */
@RunWith(RobolectricTestRunner::class)
class GraphqlOperationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer
    private lateinit var api: GraphqlApi
    /**
     * This same instance is passed to updateVacation, so assertSame there shows the API emits the
     * object it was given rather than one parsed from the reply.
     */
    private val vacation = Vacation("v-9", Instant.parse("2024-07-01T00:00:00Z"), Instant.parse("2024-07-15T00:00:00Z"), "Europe/Berlin")

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context)
        // Resolved only after the server has started Koin; there is no context to read before
        // that.
        api = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun getTripsSendsTheTokenAndPaginationAndEmitsTheTrips() = runBlocking {
        server.reply = """{"data":{"userTrips":[{"__typename":"GQLUserTrip","version":2,"userId":"u-1","tripUuid":"t-1",
            "fleets":["fleet-a"],"startTime":"2024-05-01T08:00:00Z","endTime":null,
            "tripOrigin":{"city":"Berlin","country":"DE","street":null,"state":null},"tripDestination":null,
            "duration":600.0,"score":87.5,"distance":12000.0,"localSpeedingAboveTenPercent":1,
            "localSpeedingAboveFifteenPercent":0,"localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":1,
            "topSpeed":92.0,"averageSpeed":48.5,"incognito":false,"nonScorable":true,
            "eventCounts":[{"eventType":3,"eventCount":2}],"installationHash":null,"aiNst":null,"emergencyEvents":null}]}}"""

        // The first emission is cast to List<*>, and single() below fails unless exactly one trip
        // came back.
        val trips = api.getTrips().first() as List<*>

        val trip = (trips.single() as UserTripsQuery.UserTrip).userTripDetails
        assertEquals("t-1", trip.tripUuid)
        assertEquals(Instant.parse("2024-05-01T08:00:00Z"), trip.startTime)
        assertEquals("Berlin", trip.tripOrigin?.city)
        assertEquals(2, trip.eventCounts.single().eventCount)
        val (headers, body) = server.requests.single()
        // access-1 is the access token LocalGraphqlServer saved in the credentials manager, sent
        // after the Bearer prefix.
        assertEquals("Bearer access-1", headers["Authorization"])
        // Only the prefix up to the Android release is pinned; whatever follows it is not checked.
        assertTrue(headers["User-Agent"]!!, headers["User-Agent"]!!.startsWith("${context.packageName}/7.0.0-45 (Android ${Build.VERSION.RELEASE}; "))
        assertTrue(body, body.contains("\"operationName\":\"UserTrips\""))
        // getTrips() with no arguments asks for offset 0 and limit 100.
        assertTrue(body, body.contains("\"variables\":{\"pagination\":{\"offset\":0,\"limit\":100}}"))
    }

    @Test
    fun updateVacationSendsTheVacationAndEmitsItBack() = runBlocking {
        server.reply = """{"data":{"updateUserVacation":{"uuid":"v-9","startTime":"2024-07-01T00:00:00Z",
            "endTime":"2024-07-15T00:00:00Z","tzName":"Europe/Berlin"}}}"""

        assertSame(vacation, api.updateVacation(vacation).first())

        val body = server.requests.single().second
        assertTrue(body, body.contains("\"operationName\":\"UpdateUserVacation\""))
        assertTrue(body, body.contains("\"userVacation\":{\"uuid\":\"v-9\",\"startTime\":\"2024-07-01T00:00:00Z\"," +
            "\"endTime\":\"2024-07-15T00:00:00Z\",\"tzName\":\"Europe/Berlin\"}"))
    }

    @Test
    fun removeVacationEmitsNullOnAGraphqlError() = runBlocking {
        // A reply with null data and an errors array; the API turns this into a null emission
        // rather than throwing.
        server.reply = """{"data":null,"errors":[{"message":"Vacation not found"}]}"""

        assertNull(api.removeVacation(vacation).first())
        // The request is still sent and recorded even though the emitted result is null.
        assertTrue(server.requests.single().second.contains("\"operationName\":\"DeleteUserVacation\""))
    }
}
