package com.miridex.home

import app.emergency.NorthFleetApp
import app.home.homeModule
import app.incognito.incognitoModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.trips.tripsModule
import app.vehicle.vehicleModule
import com.miridex.common.ApplicationState
import com.miridex.companion.R
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home screen (homeFragment, where the routing and the screens go home) shows the most
 * recent trip of the GraphQL replacement, and its side menu opens the destinations its items name.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private lateinit var app: NorthFleetApp

    @Before
    fun setUp() {
        startWorkManager(RuntimeEnvironment.getApplication())
        app = NorthFleetApp(navigationModule, homeModule, permissionsModule, onboardingModule, messagesModule, tripsModule, incognitoModule, vehicleModule)
        // home, as the permissions screen leaves for it
        app.navigator.navigateToDestination(R.id.homeFragment, null)
        app.idle()
    }

    @After
    fun tearDown() {
        app.close()
        resetWorkManager()
    }

    @Test
    fun homeShowsTheMostRecentTripAndItsMenuOpensTheTripReports() {
        // the seed's newest trip, loaded as home opens
        app.waitFor { "Wellington Street" in app.texts() }
        assertTrue(listOf("Leeds", "York", "Station Road").all { it in app.texts() })
        app.tap("Main Menu Button Icon")
        app.waitFor { "Trip reports" in app.texts() }
        app.tap("Trip reports")
        assertEquals(R.id.sessionsFragment, app.navigator.navController!!.currentDestination!!.id)
    }

    @Test
    fun theHeadersSheetsSetIncognitoOrNonScorableForTheChosenTimeAndHomeShowsIt() {
        val appState = GlobalContext.get().get<ApplicationState>()
        app.tap("Incognito Button")
        app.waitFor { "Start" in app.texts() }
        val before = System.currentTimeMillis()
        // the picker starts at one hour
        app.tap("Start")
        app.waitFor { appState.incognitoUntil.value > 0 }
        val until = appState.incognitoUntil.value
        assertTrue(until >= before + 3_600_000 && until <= System.currentTimeMillis() + 3_600_000)
        app.waitFor { app.texts().any { it.startsWith("Outside work hours until") } }
        assertTrue(app.texts().any { it.startsWith("Outside work hours until") })
        // setting non-scorable time ends incognito: the two never hold a time together
        app.tap("NonScorable Button")
        app.waitFor { "Start" in app.texts() }
        app.tap("Start")
        app.waitFor { appState.nonScorableUntil.value > 0 }
        assertEquals(0L, appState.incognitoUntil.value)
    }
}
