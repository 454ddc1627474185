package com.miridex.companion

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MainActivityTest {
    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theManifestsApplicationStartsKoinAndTheLauncherSendsALoggedOutUserHome() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        app.appState.setLoggedInStatus(LoggedInState.LoggedOut)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.homeFragment, navigator.navController!!.currentDestination!!.id)
    }

    @Test
    fun aSignedInUserWithoutPermissionsGoesToAlertsAndAnSosInProgressOpensTheSosScreen() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        app.appState.setLoggedInStatus(LoggedInState.LoggedIn)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = navigator.navController!!
        assertEquals(R.id.alertsFragment, controller.currentDestination!!.id)

        GlobalContext.get().get<SOSModel>()
            .setEmergencyEvent(EmergencyEvent(eventType = EmergencyEventType.SOS, state = ProcessingState.Processing))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.showSOSFragment, controller.currentDestination!!.id)
        assertEquals(0, controller.currentBackStackEntry!!.arguments!!.getInt("emergencyEventReason", -1))
        assertEquals(true, app.appState.emergencyEventProcessingStates.value[EmergencyEventType.SOS])
    }
}
