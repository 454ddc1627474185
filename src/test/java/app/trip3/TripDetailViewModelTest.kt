package app.trip3

import androidx.datastore.preferences.core.stringPreferencesKey
import auth.AuthRepository
import auth.moduleAuth
import com.auth0.android.result.Credentials
import com.miridex.common.commonModule
import com.miridex.graphql.GraphqlApi
import com.miridex.graphql.graphqlModule
import com.miridex.graphql.model.UserTrip
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.preferencesModule
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** J21: a trip fetched with its events is shown and saved under its id in the "usertrips" store, and cleared again. */
@RunWith(RobolectricTestRunner::class)
class TripDetailViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private val previousUrl: String? = System.getProperty("graphql.serverUrl")
    private val reply = """{"data":{"userTripByTripUuid":{"__typename":"GQLUserTrip","version":3,"userId":"u-1","tripUuid":"t-7",
        "fleets":["fleet-a"],"startTime":"2024-05-01T08:00:00Z","endTime":"2024-05-01T08:10:00Z",
        "tripOrigin":{"city":"Berlin","country":"DE","street":"Unter den Linden","state":null},"tripDestination":null,
        "duration":600.0,"score":87.5,"distance":12000.0,"localSpeedingAboveTenPercent":1,
        "localSpeedingAboveFifteenPercent":0,"localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":1,
        "topSpeed":92.0,"averageSpeed":48.5,"incognito":true,"nonScorable":false,
        "eventCounts":[{"eventType":3,"eventCount":2}],"events":[],"installationHash":null,"aiNst":null,"emergencyEvents":null}}}"""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.createContext("/graphql") { exchange ->
            requests += exchange.requestBody.readBytes().decodeToString()
            val body = reply.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        System.setProperty("graphql.serverUrl", "http://127.0.0.1:${server.address.port}/graphql")
        startKoin { androidContext(context); modules(preferencesModule, commonModule, moduleAuth, graphqlModule) }
        val idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString("""{"sub":"auth0|42"}""".toByteArray()) + ".c2ln"
        GlobalContext.get().get<AuthRepository>().credentialsManager
            .saveCredentials(Credentials(idToken, "access-1", "Bearer", null, Date(System.currentTimeMillis() + 3_600_000), "openid"))
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop(0)
        previousUrl?.let { System.setProperty("graphql.serverUrl", it) } ?: System.clearProperty("graphql.serverUrl")
    }

    @Test
    fun loadedTripIsShownStoredUnderItsIdAndCleared() = runBlocking {
        val viewModel = TripDetailViewModel(GlobalContext.get().get<GraphqlApi>())
        viewModel.loadTrip("t-7")
        val shown = withTimeout(30_000) { viewModel.tripFlow.first { it != null } }!!
        assertEquals("t-7", shown.tripUuid)
        assertTrue(shown.incognito)
        assertEquals(3, shown.version)
        assertTrue(requests.single().contains("t-7"))

        val store = with(viewModel) { context.userTripsStore }
        val key = stringPreferencesKey("t-7")
        val saved = withTimeout(30_000) { store.data.first { it[key] != null } }[key]!!
        val readBack = Json.decodeFromString(UserTrip.serializer(), saved)
        assertEquals("t-7", readBack.tripUuid)
        assertEquals(listOf("fleet-a"), readBack.fleets)
        assertEquals("Berlin", readBack.tripOrigin.city)

        InitialTripLoader(viewModel)
        withTimeout(30_000) { store.data.first { it.asMap().isEmpty() } }
        assertNull(store.data.first()[key])
    }
}
