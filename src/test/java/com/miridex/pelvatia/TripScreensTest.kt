package com.miridex.pelvatia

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
import app.trip3.tripsModule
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
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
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
import trip.model.EventType

/**
 * J20–J22: the trip list (the home menu's trip reports) shows the past trips the server keeps; a
 * row opens the trip's details, whose options menu marks it non-scorable on the server, and whose
 * map preview opens the trip map with the route and event markers.
 */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private lateinit var server: LocalGraphqlServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler

    /** The server's trips, answered and updated as the operations' variables say. */
    private val trips = linkedMapOf<String, JSONObject>()

    private fun event(type: Int, lng: Double, lat: Double, at: Instant) = """{"__typename":"GQLEvent","uuid":"e-$type-$lat","tripUuid":"t-2","userId":"u-1",
        "timezone":"UTC","createdAt":"$at","updatedAt":"$at","timestamp":"$at","eventType":$type,"location":{"type":"Point","coordinates":[$lng,$lat]},"speed":12.0}"""

    private fun trip(uuid: String, start: Instant, street: String) = JSONObject("""{"__typename":"GQLUserTrip",
        "version":1,"userId":"u-1","tripUuid":"$uuid","fleets":["fleet-a"],"startTime":"$start","endTime":"${start.plusSeconds(600)}",
        "tripOrigin":{"city":"Berlin","country":"DE","street":"$street","state":null},"tripDestination":{"city":"Potsdam","country":"DE","street":null,"state":null},
        "duration":600.0,"score":80.0,"distance":12000.0,"localSpeedingAboveTenPercent":0,"localSpeedingAboveFifteenPercent":0,
        "localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":0,"topSpeed":90.0,"averageSpeed":50.0,"incognito":false,
        "nonScorable":false,"eventCounts":[{"eventType":17,"eventCount":2}],"installationHash":null,"aiNst":0,"emergencyEvents":null,
        "events":[${event(17, 13.40, 52.52, start)},${event(17, 13.06, 52.39, start.plusSeconds(600))},${event(EventType.RAPID_ACCELERATION.ordinal, 13.20, 52.45, start.plusSeconds(300))}]}""")

    @Before
    fun setUp() {
        // the modules MainApplication loads
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, messagesModule, tripsModule)
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        trips["t-1"] = trip("t-1", now.minus(2, ChronoUnit.HOURS), "Alexanderplatz")
        trips["t-2"] = trip("t-2", now.minus(1, ChronoUnit.HOURS), "Unter den Linden")
        server.answer = { body ->
            val request = JSONObject(body)
            val variables = request.optJSONObject("variables")
            when (request.getString("operationName")) {
                "PastTrips" -> """{"data":{"pastTrips":[${trips.values.joinToString()}]}}"""
                "UserTripByTripUuid" -> """{"data":{"userTripByTripUuid":${trips[variables!!.getString("tripUuid")]}}}"""
                else -> {
                    val input = variables!!.getJSONObject("userTrip")
                    val trip = trips.getValue(input.getString("tripUuid"))
                    listOf("incognito", "nonScorable", "aiNst", "fleets").filter(input::has).forEach { trip.put(it, input.get(it)) }
                    trip.put("version", trip.getInt("version") + 1)
                    """{"data":{"updateUserTrip":{"tripUuid":"${trip.getString("tripUuid")}","incognito":${trip.get("incognito")},"nonScorable":${trip.get("nonScorable")},"version":${trip.get("version")},"aiNst":${trip.get("aiNst")}}}}"""
                }
            }
        }
        // on a phone, Play services lends the maps library its factories
        MapsModuleStandIn.install(RuntimeEnvironment.getApplication())
        GlobalContext.get().get<ApplicationState>().apply {
            setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
            setupFleet(CompanionFleet("Fleet A", "fleet-a",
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
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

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

    /** Opens the trip list as the home menu's trip reports item does, and then the trip t-2. */
    private fun openSecondTrip() {
        navigator.navigateToSettings()
        navigator.navigateToDestination(2131231083, null)
        waitFor { texts().any { "Unter den Linden" in it } }
        tap("Unter den Linden")
        waitFor { texts().any { it.startsWith("Unter den Linden") && it.endsWith("Potsdam") } }
    }

    @Test
    fun theTripListOfTheHomeMenuShowsThePastTripsFromTheServer() {
        assertEquals(2131231083, R.id.sessionsFragment)
        navigator.navigateToDestination(R.id.sessionsFragment, null)
        waitFor { texts().any { "Unter den Linden" in it } }
        val rows = texts().filter { "Potsdam" in it }
        assertEquals(2, rows.size)
        assertTrue(rows.any { it.startsWith("Alexanderplatz") })
        assertTrue(server.requests.any { "\"operationName\":\"PastTrips\"" in it.second })
    }

    @Test
    fun aTappedTripOpensItsDetails() {
        openSecondTrip()
        val controller = navigator.navController!!
        assertEquals(R.id.tripDetailsFragment, controller.currentDestination!!.id)
        assertEquals("t-2", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        assertTrue("2 events" in texts())
        assertTrue(server.requests.last().second.contains("UserTripByTripUuid") && server.requests.last().second.contains("t-2"))
    }

    @Test
    fun theDetailsMenuMarksTheTripNonScorableAndTheListShowsItAfterARefresh() {
        openSecondTrip()
        activity.invalidateOptionsMenu()
        idle()
        assertTrue(activity.toolbar!!.menu.performIdentifierAction(R.id.menuItemSOS, 0))
        waitFor { "Mark as non-scorable" in texts() }
        tap("Mark as non-scorable")
        waitFor { trips.getValue("t-2").getBoolean("nonScorable") }
        assertTrue(server.requests.any { "UpdateUserTrip" in it.second && "\"nonScorable\":true" in it.second && "t-2" in it.second })
        // back on the list, which loads the trips again when it opens
        navigator.navController!!.popBackStack()
        waitFor { "User and location" in texts() }
        assertEquals(listOf("User and location"), texts().filter { it == "User and location" })
    }

    @Test
    fun theMapPreviewOpensTheTripMapWithItsRouteAndEventMarkers() {
        openSecondTrip()
        // the preview frames the trip's route
        waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        MapsModuleStandIn.cameraUpdates.clear()
        MapsModuleStandIn.descriptors.clear()
        // the preview's scale bar
        tap { Regex("\\d+ k?m").matches(it) }
        val controller = navigator.navController!!
        assertEquals(R.id.tripMapFragment, controller.currentDestination!!.id)
        assertEquals("t-2", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        val bounds = MapsModuleStandIn.cameraUpdates.first { it[0] == "bounds" }[1] as LatLngBounds
        assertTrue(bounds.contains(LatLng(52.52, 13.40)) && bounds.contains(LatLng(52.39, 13.06)))
        // the From and To pins and the driving events' markers
        assertTrue(MapsModuleStandIn.descriptors.size >= 3)
        assertTrue(texts().any { it.startsWith("Unter den Linden") && it.endsWith("Potsdam") })
    }
}
