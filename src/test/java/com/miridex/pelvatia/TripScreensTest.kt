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
import app.trip3.TripsViewModel
import app.trip3.tripsModule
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

/** J20/J21: the trip list screen on the graph shows the past trips the server sends; a tapped row opens its details, fetched from the server. */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private lateinit var server: LocalGraphqlServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler

    private fun trip(uuid: String, start: Instant, city: String) = """{"__typename":"GQLUserTrip",
        "version":1,"userId":"u-1","tripUuid":"$uuid","fleets":["fleet-a"],"startTime":"$start","endTime":"${start.plusSeconds(600)}",
        "tripOrigin":{"city":"Berlin","country":"DE","street":"$city","state":null},"tripDestination":{"city":"Potsdam","country":"DE","street":null,"state":null},
        "duration":600.0,"score":80.0,"distance":12000.0,"localSpeedingAboveTenPercent":0,"localSpeedingAboveFifteenPercent":0,
        "localSpeedingAboveTwentyPercent":0,"globalSpeedingCount":0,"topSpeed":90.0,"averageSpeed":50.0,"incognito":false,
        "nonScorable":false,"eventCounts":[],"installationHash":null,"aiNst":1,"emergencyEvents":null}"""

    @Before
    fun setUp() {
        // the modules MainApplication loads
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, messagesModule, tripsModule)
        val now = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        server.reply = """{"data":{"pastTrips":[${trip("t-1", now.minus(2, ChronoUnit.HOURS), "Alexanderplatz")},${trip("t-2", now.minus(1, ChronoUnit.HOURS), "Unter den Linden")}]}}"""
        GlobalContext.get().get<ApplicationState>().setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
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

    private fun texts(): List<String> {
        // Compose lays out changed content when the view draws, which Robolectric doesn't do by itself
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return semanticsNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    @Test
    fun theTripListShowsThePastTripsFromTheServer() {
        navigator.navigateToDestination(R.id.sessionsFragment, null)
        idle()
        // a pull on the list refreshes the past trips
        GlobalContext.get().get<TripsViewModel>().reloadPastTrips()
        waitFor { texts().any { "Unter den Linden" in it } }
        val rows = texts().filter { "Potsdam" in it }
        assertEquals(2, rows.size)
        assertTrue(rows.any { it.startsWith("Alexanderplatz") })
        assertTrue(server.requests.any { "\"operationName\":\"PastTrips\"" in it.second })
    }

    @Test
    fun aTappedTripOpensItsDetailsWhenTheFleetHasTripDetails() {
        GlobalContext.get().get<ApplicationState>().setupFleet(
            CompanionFleet("Fleet A", "fleet-a", clientConfiguration = CompanionClientConfiguration(enableTripDetails = ClientConfigurationItem(true)),
                customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100"))
        )
        navigator.navigateToDestination(R.id.sessionsFragment, null)
        idle()
        GlobalContext.get().get<TripsViewModel>().reloadPastTrips()
        waitFor { texts().any { "Unter den Linden" in it } }
        var node: SemanticsNode? = semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Unter den Linden" in it.text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // the details screen fetches the tapped trip with its events
        val start = Instant.now().truncatedTo(ChronoUnit.SECONDS).minus(1, ChronoUnit.HOURS)
        server.reply = """{"data":{"userTripByTripUuid":${trip("t-2", start, "Friedrichstrasse").removeSuffix("}").replace("\"eventCounts\":[]", "\"eventCounts\":[{\"eventType\":17,\"eventCount\":2}]")},"events":[]}}}"""
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val controller = navigator.navController!!
        assertEquals(R.id.tripDetailsFragment, controller.currentDestination!!.id)
        assertEquals("t-2", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        waitFor { texts().any { it.startsWith("Friedrichstrasse") } }
        val details = texts()
        assertTrue(details.any { it.startsWith("Friedrichstrasse") && it.endsWith("Potsdam") })
        assertTrue("2 events" in details && "Hard brake: 2 events" in details && "7.5 mi" in details)
        assertTrue(server.requests.last().second.contains("t-2"))
    }
}
