package com.miridex.pelvatia

import app.emergency.NorthFleetApp
import app.incognito.incognitoModule
import app.home.homeModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.trips.tripsModule
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.miridex.companion.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playmaps.MapsModuleStandIn

/**
 * The trip list (the home menu's trip reports) shows the past trips of the GraphQL replacement; a
 * row opens the trip's details, whose options menu marks it non-scorable on the server, and whose
 * map preview opens the trip map with the route and event markers.
 */
@RunWith(RobolectricTestRunner::class)
class TripScreensTest {
    private lateinit var app: NorthFleetApp

    private fun trip(uuid: String) = app.graphql.store.getJSONArray("trips").let { a -> (0 until a.length()).map(a::getJSONObject) }.first { it.getString("tripUuid") == uuid }

    @Before
    fun setUp() {
        // on a phone, Play services lend the maps library its module
        MapsModuleStandIn.install(RuntimeEnvironment.getApplication())
        // the modules MainApplication loads
        app = NorthFleetApp(navigationModule, permissionsModule, onboardingModule, messagesModule, tripsModule, homeModule, incognitoModule)
    }

    @After
    fun tearDown() = app.close()

    /** Opens the trip list as the home menu's trip reports item does, and then the seed's newest trip. */
    private fun openFirstTrip() {
        app.navigator.navigateToHome()
        app.navigator.navigateToDestination(2131231083, null)
        app.waitFor { app.texts().any { it.startsWith("Wellington Street") } }
        app.tap { it.startsWith("Wellington Street") }
        // the details' summary, fetched with the trip's events
        app.waitFor { app.navigator.navController!!.currentDestination!!.id == R.id.tripDetailsFragment && "Wellington Street \u2192 Station Road" in app.texts() }
    }

    @Test
    fun theTripListOfTheHomeMenuShowsThePastTripsFromTheServer() {
        assertEquals(2131231083, R.id.sessionsFragment)
        app.navigator.navigateToDestination(R.id.sessionsFragment, null)
        app.waitFor { app.texts().any { it.startsWith("Station Road") } }
        // the trips of the last 30 days, newest first under their date headers
        val rows = app.texts().filter { it.startsWith("Wellington Street") || it.startsWith("Station Road") }
        assertEquals(2, rows.size)
        assertTrue(app.server.requests.any { "\"operationName\":\"PastTrips\"" in it.second })
    }

    @Test
    fun aTappedTripOpensItsDetails() {
        openFirstTrip()
        val controller = app.navigator.navController!!
        assertEquals(R.id.tripDetailsFragment, controller.currentDestination!!.id)
        assertEquals("trip-0001", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        assertTrue(app.server.requests.last().second.contains("UserTripByTripUuid") && app.server.requests.last().second.contains("trip-0001"))
    }

    @Test
    fun theDetailsMenuMarksTheTripNonScorableAndTheListShowsItAfterARefresh() {
        openFirstTrip()
        app.activity.invalidateOptionsMenu()
        app.idle()
        assertTrue(app.activity.toolbar!!.menu.performIdentifierAction(R.id.menuItemSOS, 0))
        app.waitFor { "Mark as non-scorable" in app.texts() }
        app.tap("Mark as non-scorable")
        app.waitFor { trip("trip-0001").getBoolean("nonScorable") }
        assertTrue(app.server.requests.any { "UpdateUserTrip" in it.second && "\"nonScorable\":true" in it.second && "trip-0001" in it.second })
        // back on the list, which loads the trips again when it opens
        app.navigator.navController!!.popBackStack()
        app.waitFor { "User and location" in app.texts() }
        assertEquals(listOf("User and location"), app.texts().filter { it == "User and location" })
    }

    @Test
    fun theMapPreviewOpensTheTripMapWithItsRouteAndEventMarkers() {
        openFirstTrip()
        // the preview frames the trip's route
        app.waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        MapsModuleStandIn.cameraUpdates.clear()
        MapsModuleStandIn.descriptors.clear()
        // the preview's scale bar
        app.tap { Regex("\\d+ k?m").matches(it) }
        val controller = app.navigator.navController!!
        assertEquals(R.id.tripMapFragment, controller.currentDestination!!.id)
        assertEquals("trip-0001", controller.currentBackStackEntry!!.arguments!!.getString("uuid"))
        app.waitFor { MapsModuleStandIn.cameraUpdates.any { it[0] == "bounds" } }
        val bounds = MapsModuleStandIn.cameraUpdates.first { it[0] == "bounds" }[1] as LatLngBounds
        assertTrue(bounds.contains(LatLng(53.7997, -1.5491)) && bounds.contains(LatLng(53.9580, -1.0930)))
        // the From and To pins and the driving events' markers
        assertTrue(MapsModuleStandIn.descriptors.size >= 3)
        assertTrue(app.texts().any { it.startsWith("Wellington Street") && it.endsWith("Station Road") })
    }
}
