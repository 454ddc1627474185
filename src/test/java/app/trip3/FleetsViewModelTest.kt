package app.trip3

import app.navigation.navigationModule
import com.miridex.common.ApplicationState
import com.miridex.graphql.LocalGraphqlServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J24: the user's fleets fetched from the server become the app's fleets, selected fleet and fleet features. */
@RunWith(RobolectricTestRunner::class)
class FleetsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalGraphqlServer

    @Before
    fun setUp() {
        server = LocalGraphqlServer(context, navigationModule, tripsModule)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun fetchedFleetsAreKeptAndTheirFeaturesApplied() {
        server.reply = """{"data":{"myFleets":[{"name":"Fleet A","fleetId":"fleet-a","logoUrl":null,"logoUrlDark":null,
            "clientConfiguration":{"speedingLimit":null,"eventNotifications":null,"timerCountdown":null,"preDriveChecklist":null,
            "incognito":{"value":true},"tripMap":null,"driverScoreCard":null,"blocked":null,"bluetoothButton":null,"aiMessaging":null,
            "personalSafety":null,"personalSafetyCountries":[],"enableTripDetails":{"value":true},"fnol":null},
            "themes":null,"forms":null,"customer":{"name":"C","customerId":"c-1","logoUrl":null,"logoUrlDark":null},
            "operator":{"name":"O","operatorId":"o-1","logoUrl":null,"logoUrlDark":null,"helpCenterUrl":"https://help.example","helpCenterEmail":"help@example.com","helpCenterPhone":"+15550100"}}]}}"""
        val appState = GlobalContext.get().get<ApplicationState>()
        GlobalContext.get().get<FleetsViewModel>().loadFleets()
        val end = System.currentTimeMillis() + 20_000
        while (appState.selectedFleet.value == null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(context.mainLooper).idle() }
        assertTrue(server.requests.single().second.contains("\"operationName\":\"MyFleets\""))
        assertEquals(listOf("fleet-a"), appState.myFleets.value.map { it.fleetId })
        assertEquals("fleet-a", appState.selectedFleet.value?.fleetId)
        assertTrue(appState.isTripDetailsFeatureOn().value)
    }
}
