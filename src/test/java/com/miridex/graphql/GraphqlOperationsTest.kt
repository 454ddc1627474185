package com.miridex.graphql

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLEditUserVacationInput
import com.miridex.graphql.type.GQLNewUserVacationInput
import com.miridex.graphql.type.GQLPaginationArgs
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import scalar.ScalarAdapter

/**
 * The generated operations and adapters against a local GraphQL endpoint, through an ApolloClient
 * set up as GraphqlApiImpl sets up its own.
 */
@RunWith(RobolectricTestRunner::class)
class GraphqlOperationsTest {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val requests = mutableListOf<String>()
    private var reply = ""

    private val client by lazy {
        ApolloClient.Builder()
            .serverUrl("http://127.0.0.1:${server.address.port}/graphql")
            .addCustomScalarAdapter(Date.type, ScalarAdapter)
            .build()
    }

    @Before
    fun startServer() {
        server.createContext("/graphql") { exchange ->
            requests += exchange.requestBody.readBytes().decodeToString()
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        client.close()
        server.stop(0)
    }

    @Test
    fun tripsQuerySendsPaginationAndParsesTrips() = runBlocking {
        reply = """{"data":{"userTrips":[{"__typename":"GQLUserTrip","version":2,"userId":"u-1","tripUuid":"t-1",
            "fleets":["fleet-a"],"startTime":"2024-05-01T08:00:00Z","endTime":null,
            "tripOrigin":{"city":"Berlin","country":"DE","street":null,"state":null},"tripDestination":null,
            "duration":600.0,"score":87.5,"distance":12000.0,"localSpeedingAboveTenPercent":1,
            "localSpeedingAboveFifteenPercent":0,"localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":1,
            "topSpeed":92.0,"averageSpeed":48.5,"incognito":false,"nonScorable":true,
            "eventCounts":[{"eventType":3,"eventCount":2}],"installationHash":null,"aiNst":null,"emergencyEvents":null}]}}"""

        val response = client.query(UserTripsQuery(GQLPaginationArgs(Optional.present(0), Optional.present(100)))).execute()

        val trip = response.dataOrThrow().userTrips.single().userTripDetails
        assertEquals("t-1", trip.tripUuid)
        assertEquals(Instant.parse("2024-05-01T08:00:00Z"), trip.startTime)
        assertEquals("Berlin", trip.tripOrigin?.city)
        assertEquals(2, trip.eventCounts.single().eventCount)
        assertTrue(trip.nonScorable)
        val request = requests.single()
        assertTrue(request, request.contains("\"operationName\":\"UserTrips\""))
        assertTrue(request, request.contains("\"variables\":{\"pagination\":{\"offset\":0,\"limit\":100}}"))
    }

    @Test
    fun vacationMutationSendsDatesAsIsoStrings() = runBlocking {
        reply = """{"data":{"createUserVacation":{"uuid":"v-9","startTime":"2024-07-01T00:00:00Z",
            "endTime":"2024-07-15T00:00:00Z","tzName":"Europe/Berlin"}}}"""
        val start = Instant.parse("2024-07-01T00:00:00Z")
        val end = Instant.parse("2024-07-15T00:00:00Z")

        val response = client.mutation(CreateUserVacationMutation(GQLNewUserVacationInput(start, end, "Europe/Berlin"))).execute()

        val vacation = response.dataOrThrow().createUserVacation
        assertEquals("v-9", vacation.uuid)
        assertEquals(end, vacation.endTime)
        assertTrue(requests.single().contains(
            "\"userVacation\":{\"startTime\":\"2024-07-01T00:00:00Z\",\"endTime\":\"2024-07-15T00:00:00Z\",\"tzName\":\"Europe/Berlin\"}"))
    }

    @Test
    fun graphqlErrorsComeBackWithoutData() = runBlocking {
        reply = """{"data":null,"errors":[{"message":"Vacation not found"}]}"""
        val start = Instant.parse("2024-07-01T00:00:00Z")

        val response = client.mutation(DeleteUserVacationMutation(GQLEditUserVacationInput("v-404", start, start, "UTC"))).execute()

        // GraphqlApiImpl.removeVacation emits null on this path.
        assertTrue(response.hasErrors())
        assertNull(response.data)
        assertEquals("Vacation not found", response.errors!!.first().message)
    }

    @Test
    fun missingRequiredFieldFailsTheResponse() = runBlocking {
        reply = """{"data":{"createUserVacation":{"uuid":"v-9","startTime":"2024-07-01T00:00:00Z",
            "endTime":"2024-07-15T00:00:00Z"}}}"""
        val start = Instant.parse("2024-07-01T00:00:00Z")

        val response = client.mutation(CreateUserVacationMutation(GQLNewUserVacationInput(start, start, "UTC"))).execute()

        assertNull(response.data)
        assertTrue(response.exception.toString(), response.exception!!.message!!.contains("tzName"))
    }
}
