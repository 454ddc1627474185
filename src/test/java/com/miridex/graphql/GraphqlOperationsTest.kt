package com.miridex.graphql

import android.os.Build
import auth.AuthRepository
import auth.moduleAuth
import com.auth0.android.result.Credentials
import com.miridex.common.commonModule
import com.miridex.graphql.model.Vacation
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.preferencesModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Date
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
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GraphqlApiImpl, as the app's Koin modules build it, against a local GraphQL endpoint. */
@RunWith(RobolectricTestRunner::class)
class GraphqlOperationsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<Pair<Map<String, String?>, String>>()
    private var reply = ""
    private val previousUrl: String? = System.getProperty("graphql.serverUrl")
    private lateinit var api: GraphqlApi
    private val vacation = Vacation("v-9", Instant.parse("2024-07-01T00:00:00Z"), Instant.parse("2024-07-15T00:00:00Z"), "Europe/Berlin")

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.createContext("/graphql") { exchange ->
            val headers = listOf("Authorization", "User-Agent").associateWith { exchange.requestHeaders.getFirst(it) }
            requests += headers to exchange.requestBody.readBytes().decodeToString()
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("graphql.serverUrl", "http://127.0.0.1:${server.address.port}/graphql")
        startKoin { androidContext(context); modules(preferencesModule, commonModule, moduleAuth, graphqlModule) }
        // a signed-in session, stored as AuthRepository.login stores it
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"auth0|42"}""".toByteArray()) + ".c2ln"
        GlobalContext.get().get<AuthRepository>().credentialsManager
            .saveCredentials(Credentials(idToken, "access-1", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid"))
        api = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        previousUrl?.let { System.setProperty("graphql.serverUrl", it) } ?: System.clearProperty("graphql.serverUrl")
    }

    @Test
    fun getTripsSendsTheTokenAndPaginationAndEmitsTheTrips() = runBlocking {
        reply = """{"data":{"userTrips":[{"__typename":"GQLUserTrip","version":2,"userId":"u-1","tripUuid":"t-1",
            "fleets":["fleet-a"],"startTime":"2024-05-01T08:00:00Z","endTime":null,
            "tripOrigin":{"city":"Berlin","country":"DE","street":null,"state":null},"tripDestination":null,
            "duration":600.0,"score":87.5,"distance":12000.0,"localSpeedingAboveTenPercent":1,
            "localSpeedingAboveFifteenPercent":0,"localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":1,
            "topSpeed":92.0,"averageSpeed":48.5,"incognito":false,"nonScorable":true,
            "eventCounts":[{"eventType":3,"eventCount":2}],"installationHash":null,"aiNst":null,"emergencyEvents":null}]}}"""

        val trips = api.getTrips().first() as List<*>

        val trip = (trips.single() as UserTripsQuery.UserTrip).userTripDetails
        assertEquals("t-1", trip.tripUuid)
        assertEquals(Instant.parse("2024-05-01T08:00:00Z"), trip.startTime)
        assertEquals("Berlin", trip.tripOrigin?.city)
        assertEquals(2, trip.eventCounts.single().eventCount)
        val (headers, body) = requests.single()
        assertEquals("Bearer access-1", headers["Authorization"])
        assertTrue(headers["User-Agent"]!!, headers["User-Agent"]!!.startsWith("${context.packageName}/7.0.0-45 (Android ${Build.VERSION.RELEASE}; "))
        assertTrue(body, body.contains("\"operationName\":\"UserTrips\""))
        assertTrue(body, body.contains("\"variables\":{\"pagination\":{\"offset\":0,\"limit\":100}}"))
    }

    @Test
    fun updateVacationSendsTheVacationAndEmitsItBack() = runBlocking {
        reply = """{"data":{"updateUserVacation":{"uuid":"v-9","startTime":"2024-07-01T00:00:00Z",
            "endTime":"2024-07-15T00:00:00Z","tzName":"Europe/Berlin"}}}"""

        assertSame(vacation, api.updateVacation(vacation).first())

        val body = requests.single().second
        assertTrue(body, body.contains("\"operationName\":\"UpdateUserVacation\""))
        assertTrue(body, body.contains("\"userVacation\":{\"uuid\":\"v-9\",\"startTime\":\"2024-07-01T00:00:00Z\"," +
            "\"endTime\":\"2024-07-15T00:00:00Z\",\"tzName\":\"Europe/Berlin\"}"))
    }

    @Test
    fun removeVacationEmitsNullOnAGraphqlError() = runBlocking {
        reply = """{"data":null,"errors":[{"message":"Vacation not found"}]}"""

        assertNull(api.removeVacation(vacation).first())
        assertTrue(requests.single().second.contains("\"operationName\":\"DeleteUserVacation\""))
    }
}
