package com.miridex.home

import com.miridex.companion.idleMainLooper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.effects.effectsModule
import app.vehicle.vehicleModule
import app.home.homeModule
import app.incognito.incognitoModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.trip3.TripsViewModel
import app.trips.tripsModule
import com.miridex.common.ApplicationState
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.graphql.LocalGraphqlServer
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
import stubs.graphql.GraphqlStandIn

/**
 * J10: the home screen (homeFragment, where the routing and the screens go home) shows the most
 * recent trip of the GraphQL replacement, and its side menu opens the destinations its items name.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var server: LocalGraphqlServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var navigator: MainNavigationHandler
    private val graphql = GraphqlStandIn()

    @Before
    fun setUp() {
        startWorkManager(RuntimeEnvironment.getApplication())
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, homeModule, permissionsModule, onboardingModule, messagesModule, tripsModule, incognitoModule, vehicleModule)
        server.answer = { body ->
            val request = JSONObject(body)
            graphql.execute(request.getString("query"), request.optString("operationName"), request.optJSONObject("variables") ?: JSONObject()).toString()
        }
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
        // home, as the permissions screen leaves for it
        navigator.navigateToDestination(R.id.homeFragment, null)
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        idle()
        server.close()
        graphql.close()
        resetWorkManager()
    }

    private fun idle() = idleMainLooper(200)

    private fun nodes(): List<SemanticsNode> {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return semanticsNodes(root)
    }

    private fun texts(): List<String> = nodes().flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    private fun tap(text: String) {
        var node: SemanticsNode? = nodes().first { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).any { it == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun homeShowsTheMostRecentTripAndItsMenuOpensTheTripReports() {
        // the seed's newest trip, loaded as home opens
        waitFor { "Wellington Street" in texts() }
        assertTrue(listOf("Leeds", "York", "Station Road").all { it in texts() })
        tap("Main Menu Button Icon")
        waitFor { "Trip reports" in texts() }
        tap("Trip reports")
        assertEquals(R.id.sessionsFragment, navigator.navController!!.currentDestination!!.id)
    }

    @Test
    fun theHeadersSheetsSetIncognitoOrNonScorableForTheChosenTimeAndHomeShowsIt() {
        val appState = GlobalContext.get().get<ApplicationState>()
        tap("Incognito Button")
        waitFor { "Start" in texts() }
        val before = System.currentTimeMillis()
        // the picker starts at one hour
        tap("Start")
        waitFor { appState.incognitoUntil.value > 0 }
        val until = appState.incognitoUntil.value
        assertTrue(until >= before + 3_600_000 && until <= System.currentTimeMillis() + 3_600_000)
        waitFor { texts().any { it.startsWith("Outside work hours until") } }
        assertTrue(texts().any { it.startsWith("Outside work hours until") })
        // setting non-scorable time ends incognito: the two never hold a time together
        tap("NonScorable Button")
        waitFor { "Start" in texts() }
        tap("Start")
        waitFor { appState.nonScorableUntil.value > 0 }
        assertEquals(0L, appState.incognitoUntil.value)
    }
}
