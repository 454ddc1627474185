package com.miridex.pelvatia

import com.miridex.companion.idleMainLooper
import app.incognito.incognitoModule
import app.home.homeModule
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.trips.tripsModule
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.miridex.common.ApplicationState
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.graphql.LocalGraphqlServer
import stubs.graphql.GraphqlStandIn
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import playmaps.MapsModuleStandIn

/**
 * J20–J22: the trip list (the home menu's trip reports) shows the past trips of the GraphQL replacement; a
 * row opens the trip's details, whose options menu marks it non-scorable on the server, and whose
 * map preview opens the trip map with the route and event markers.
 */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private lateinit var server: LocalGraphqlServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler

    /** The GraphQL replacement, over its seeded store. */
    private val graphql = GraphqlStandIn()

    private fun trip(uuid: String) = graphql.store.getJSONArray("trips").let { a -> (0 until a.length()).map(a::getJSONObject) }.first { it.getString("tripUuid") == uuid }

    @Before
    fun setUp() {
        // the modules MainApplication loads
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, messagesModule, tripsModule, homeModule, incognitoModule)
        server.answer = { body ->
            val request = JSONObject(body)
            graphql.execute(request.getString("query"), request.optString("operationName"), request.optJSONObject("variables") ?: JSONObject()).toString()
        }
        // on a phone, Play services lends the maps library its module
        MapsModuleStandIn.install(RuntimeEnvironment.getApplication())
        GlobalContext.get().get<ApplicationState>().apply {
            setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
            setupFleet(CompanionFleet("Fleet North", "fleet-north",
                clientConfiguration = CompanionClientConfiguration(enableTripDetails = ClientConfigurationItem(true), incognito = ClientConfigurationItem(true)),
                customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100")))
        }
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        navigator = GlobalContext.get().get()
        idle()
    }

    @After
    fun tearDown() {
        // the screen's compositions go before the next test's
        controller.pause().stop().destroy()
        idle()
        server.close()
        graphql.close()
    }

    private fun idle() = idleMainLooper(200)

    private fun nodes(): List<SemanticsNode> {
        // Compose lays out changed content when the view draws, which Robolectric doesn't do by itself
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return semanticsNodes(root)
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    /** Clicks the first clickable node at or above the one showing a text that [matches]. */
    private fun tap(matches: (String) -> Boolean) {
        var node: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { matches(it.text) } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun tap(text: String) = tap { text in it }

    /** Opens the trip list as the home menu's trip reports item does, and then the seed's newest trip. */
    private fun openFirstTrip() {
        navigator.navigateToSettings()
        navigator.navigateToDestination(2131231083, null)
        waitFor { texts().any { it.startsWith("Wellington Street") } }
        tap { it.startsWith("Wellington Street") }
        // the details' summary, fetched with the trip's events
        waitFor { navigator.navController!!.currentDestination!!.id == R.id.tripDetailsFragment && "Wellington Street \u2192 Station Road" in texts() }
    }

    @Test
    fun theTripListOfTheHomeMenuShowsThePastTripsFromTheServer() {
        assertEquals(2131231083, R.id.sessionsFragment)
        navigator.navigateToDestination(R.id.sessionsFragment, null)
        waitFor { texts().any { it.startsWith("Station Road") } }
        // the trips of the last 30 days, newest first under their date headers
        val rows = texts().filter { it.startsWith("Wellington Street") || it.startsWith("Station Road") }
        assertEquals(2, rows.size)
        assertTrue(server.requests.any { "\"operationName\":\"PastTrips\"" in it.second })
    }

    @Test
    fun aTappedTripOpensItsDetails() {
        openFirstTrip()
        val controller = navigator.navController!!
        assertEquals(R.id.tripDetailsFragment, controller.currentDestination!!.id)
        assertEquals("trip-0001", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        assertTrue(server.requests.last().second.contains("UserTripByTripUuid") && server.requests.last().second.contains("trip-0001"))
    }

    @Test
    fun theDetailsMenuMarksTheTripNonScorableAndTheListShowsItAfterARefresh() {
        openFirstTrip()
        activity.invalidateOptionsMenu()
        idle()
        assertTrue(activity.toolbar!!.menu.performIdentifierAction(R.id.menuItemSOS, 0))
        waitFor { "Mark as non-scorable" in texts() }
        tap("Mark as non-scorable")
        waitFor { trip("trip-0001").getBoolean("nonScorable") }
        assertTrue(server.requests.any { "UpdateUserTrip" in it.second && "\"nonScorable\":true" in it.second && "trip-0001" in it.second })
        // back on the list, which loads the trips again when it opens
        navigator.navController!!.popBackStack()
        waitFor { "User and location" in texts() }
        assertEquals(listOf("User and location"), texts().filter { it == "User and location" })
    }

    @Test
    fun theMapPreviewOpensTheTripMapWithItsRouteAndEventMarkers() {
        openFirstTrip()
        // the preview frames the trip's route
        waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        MapsModuleStandIn.cameraUpdates.clear()
        MapsModuleStandIn.descriptors.clear()
        // the preview's scale bar
        tap { Regex("\\d+ k?m").matches(it) }
        val controller = navigator.navController!!
        assertEquals(R.id.tripMapFragment, controller.currentDestination!!.id)
        assertEquals("trip-0001", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        val bounds = MapsModuleStandIn.cameraUpdates.first { it[0] == "bounds" }[1] as LatLngBounds
        assertTrue(bounds.contains(LatLng(53.7997, -1.5491)) && bounds.contains(LatLng(53.9580, -1.0930)))
        // the From and To pins and the driving events' markers
        assertTrue(MapsModuleStandIn.descriptors.size >= 3)
        assertTrue(texts().any { it.startsWith("Wellington Street") && it.endsWith("Station Road") })
    }
}
