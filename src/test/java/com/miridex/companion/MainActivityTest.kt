package com.miridex.companion

import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.common.CommonFragment
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.preferences.FakeAndroidKeyStore
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACTIVITY_RECOGNITION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import com.miridex.onboarding.ChoosePinFragment
import java.util.Locale
import locale.AppLocale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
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
    companion object {
        /** The app's start reads the stored session, so the key store is there before the application. */
        @BeforeClass
        @JvmStatic
        fun installKeyStore() = FakeAndroidKeyStore.install()
    }

    private val defaultLocale = Locale.getDefault()
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    private val navigator get() = GlobalContext.get().get<MainNavigationHandler>()

    /** MainActivity started for a user in [state] (the stored one when null), its start run. */
    private fun start(state: LoggedInState? = null): MainActivity {
        state?.let { app.appState.setLoggedInStatus(it) }
        return startActivity(MainActivity::class.java).get().also { idleMainLooper() }
    }

    /** The SDK's initializers, which a phone runs with the process, before the monitors that the start posts. */
    @Before
    fun sdkInitializers() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miridex.companion.androidx-startup")
    }

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        resetWorkManager()
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun theManifestsApplicationStartsKoinAndTheLauncherSendsALoggedOutUserToSignIn() {
        start(LoggedInState.LoggedOut)

        assertEquals(R.id.signInFragment, navigator.navController!!.currentDestination!!.id)
    }

    @Test
    fun aSignedInUserWithoutPermissionsGoesToAlertsAndAnSosInProgressOpensTheSosScreen() {
        start(LoggedInState.LoggedIn)
        val controller = navigator.navController!!
        assertEquals(R.id.alertsFragment, controller.currentDestination!!.id)

        // A personal-safety fleet handles emergency events; SosAction counts down an SOS of now.
        app.appState.setFleetFeatures(ApplicationState.FleetFeatures.PersonalSafety)
        while (app.appState.ignoreEmergencyEvents.value) Thread.sleep(10)
        GlobalContext.get().get<SOSModel>().setEmergencyEvent(
            EmergencyEvent(timestamp = System.currentTimeMillis(), eventType = EmergencyEventType.SOS, state = ProcessingState.Processing)
        )
        idleMainLooper()
        assertEquals(R.id.showSOSFragment, controller.currentDestination!!.id)
        assertEquals(0, controller.currentBackStackEntry!!.arguments!!.getInt("emergencyEventReason", -1))
        assertEquals(true, app.appState.emergencyEventProcessingStates.value[EmergencyEventType.SOS])
    }

    @Test
    fun aSignedInUserWithAVerifiedPhoneButNoPinIsSentToPinCreation() {
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACTIVITY_RECOGNITION, ACCESS_BACKGROUND_LOCATION, POST_NOTIFICATIONS)
        while (!app.appState.dataSharingPermissionsOk.value) Thread.sleep(10)
        app.appState.setPhoneNumber("+447700900123")
        app.appState.setPhoneCodeVerified(true)
        val activity = start(LoggedInState.LoggedIn)

        assertEquals(R.id.settingsFragment, navigator.navController!!.currentDestination!!.id)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
        assertTrue(screen is ChoosePinFragment)
    }

    @Test
    fun aScreensLogoutEndsTheSessionEvenWithNoBrowserForTheWebLogout() {
        val activity = start(LoggedInState.LoggedIn)
        navigator.navigateToDestination(R.id.profileNavFragment, null)
        idleMainLooper()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.single() as CommonFragment

        screen.logout()
        idleMainLooper()

        assertEquals(LoggedInState.LoggedOut, app.appState.loggedInState.value)
        assertEquals(R.id.signInFragment, navigator.navController!!.currentDestination!!.id)
    }

    @Test
    fun aLanguageRequestIsStoredAndTheRecreatedActivityIsInThatLocale() {
        start()

        app.appState.createChangeLanguageRequest("de", "AT")
        idleMainLooper()

        assertEquals(null, app.appState.changeLanguageRequest.value)
        val stored = app.getSharedPreferences(AppLocale::class.java.name, Context.MODE_PRIVATE)
        assertEquals("de", stored.getString("Locale.Helper.Selected.Language", null))
        assertEquals("AT", stored.getString("Locale.Helper.Selected.Country", null))
        assertEquals(Locale("de", "AT"), navigator.navController!!.context.resources.configuration.locales[0])
    }

    /** The manifest's receiver takes the app's update and sets the notification channels up again. */
    @Test
    fun theAppsUpdateSetsTheNotificationChannelsUpAgain() {
        val channel = GlobalContext.get().get<app.companion.CompanionNotifier>().notificationChannelId
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        manager.deleteNotificationChannel(channel)

        app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        idleMainLooper()

        assertEquals(channel, manager.getNotificationChannel(channel)?.id)
    }
}
