/*
 * Hosts each settings fragment alone in a bare AppCompat activity, with Koin serving the one
 * Preferences and one ApplicationState built in start, so the page and the test share both
 * objects. open and leave commit the fragment synchronously and then advance the main looper by a
 * second. click scrolls until a text is composed and clicks its nearest clickable node. Values are
 * checked either on the shared state or on a new ApplicationState over the same Preferences, which
 * shows they were written to storage.
 */
package com.miridex.appsettings

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import com.miridex.common.ApplicationState
import com.miridex.common.ChangeLanguageRequest
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.common.AudioAlert
import com.miridex.common.DriverPosition
import com.miridex.common.PreDriveCheckListReminder
import com.miridex.common.TripleTapAlert
import com.miridex.common.ui.semanticsNodes
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.Preferences
import com.miridex.preferences.PreferencesImpl
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each settings page, opened in an activity, stores what its control picks in ApplicationState. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    /**
     * Its only content is a FrameLayout with the CONTAINER id, so pages run without the app's
     * navigation. The theme is set before super.onCreate because AppCompat views need an AppCompat
     * theme.
     */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var prefs: Preferences
    private lateinit var state: ApplicationState
    private lateinit var activity: HostActivity

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        prefs = PreferencesImpl(context)
        // Stored before ApplicationState reads the preferences; the emergency timer page is later
        // expected to offer 30.
        prefs.saveString("countdownOptions", "10, 20, 30")
        state = ApplicationState(prefs)
        // Koin serves these same two instances, so what the page writes is what the test reads.
        startKoin { modules(module { single { prefs }; single { state } }) }
        activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
    }

    @After
    fun stop() = stopKoin()

    /**
     * Advances the paused main looper by one second, running every task due in that span,
     * including delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun open(fragment: Fragment): Fragment {
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        idle()
        return fragment
    }

    private fun leave(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        idle()
    }

    private fun nodes() = semanticsNodes(activity.window.decorView)

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun withText(text: String) =
        nodes().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /** Clicks the row that shows [text], scrolling the page's list down until it is composed. */
    private fun click(text: String) {
        // Makes up to 400 passes, each scrolling the first scrollable node down by 400 and idling.
        // Once the text is found, return@repeat skips the rest of that pass, and the !! below
        // throws if the text never appeared.
        repeat(400) {
            if (withText(text) != null) return@repeat
            nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
            idle()
        }
        var n: SemanticsNode? = withText(text)!!
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun switchState() =
        nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    /** The page's only switch. */
    private fun toggle() {
        // The toggleable node's own OnClick is invoked, with no walk up to a parent.
        nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun pagesThatSaveOnLeavingStoreThePickedValue() {
        // MILES is set first, so the kilometres value asserted below can only come from the page.
        state.setSpeedUnit(SpeedDistanceUnit.MILES)
        var page = open(SpeedUnitSettingFragment())
        click("Kilometres per hour")
        // The value is checked only after the fragment is removed, the point at which these pages
        // store.
        leave(page)
        assertEquals(SpeedDistanceUnit.KILOMETERS, state.speedUnit.value)
        // A new ApplicationState over the same prefs reads from storage, so this proves the value
        // was persisted and not only held in memory.
        assertEquals(SpeedDistanceUnit.KILOMETERS, ApplicationState(prefs).speedUnit.value)

        page = open(DriverPositionSettingFragment())
        click("Right")
        leave(page)
        assertEquals(DriverPosition.RIGHT, ApplicationState(prefs).driverPosition.value)

        page = open(EmergencyTimerFragment())
        click("30")
        leave(page)
        assertEquals(30L, ApplicationState(prefs).countdown.value)

        page = open(PreDriveReminderSettingFragment())
        click("MONTHLY")
        leave(page)
        assertEquals(PreDriveCheckListReminder.MONTHLY, ApplicationState(prefs).preDriveCheckListReminder.value)

        state.setAudioAlert(AudioAlert.AUDIO)
        page = open(AudioAlertSettingFragment())
        click("No sound")
        leave(page)
        assertEquals(AudioAlert.NO_SOUND, ApplicationState(prefs).audioAlerts.value)
    }

    @Test
    fun pagesThatSaveOnTapStoreAtOnce() {
        leave(open(AudioPreferencesFragment()).also { click("Sound 3") })
        assertEquals(TripleTapAlert.AUDIO_3, state.tripleTapAlert.value)

        // other fleets have the grant forced on: the consent is asked for personal-safety fleets
        state.setFleetFeatures(FleetFeatures.PersonalSafety)
        // the grant that the start's default fleet forced on may land late: clear it until it stays
        runBlocking {
            withTimeout(5_000) {
                do {
                    state.setDataSharingPermissionGranted(false)
                    delay(200)
                } while (state.dataSharingPermissionsOk.value || state.dataSharingPermissionGranted.value)
            }
        }
        open(DataSharingSettingFragment())
        toggle()
        // The derived flag may turn true late, so it is awaited for up to five seconds before the
        // stored grant is read.
        runBlocking { withTimeout(5_000) { state.dataSharingPermissionsOk.first { it } } }
        assertTrue(prefs.getBoolean("dataSharingPermissionGranted"))
    }

    @Test
    fun bannerNotificationsSwitchOffIsStored() {
        // A fresh store starts with banner notifications on.
        assertTrue(state.eventNotifications.value)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        open(BannerNotificationsFragment())
        assertEquals(ToggleableState.On, switchState())
        toggle()
        // Read through a new ApplicationState, so the off state must be in storage right after the
        // toggle.
        assertFalse(ApplicationState(prefs).eventNotifications.value)
    }

    @Test
    fun bannerNotificationsWaitForThePermissionBeforeTurningOn() {
        state.setEventNotifications(false)
        open(BannerNotificationsFragment())
        toggle()
        // the prompt asks for the permission; the setting stays off until it is granted
        assertTrue(texts().contains("OK"))
        assertFalse(state.eventNotifications.value)
    }

    @Test
    fun languagePagesRequestTheAppLanguageAndStoreTheCallCentreLanguage() {
        val page = open(AppLanguageFragment())
        click("Deutsch (Deutschland)")
        // MainActivity applies the request (MainActivityTest, SettingsHubTest)
        assertEquals(ChangeLanguageRequest("de", "DE"), state.changeLanguageRequest.value)

        leave(page)
        open(CallCenterLanguageFragment())
        click("Français (Canada)")
        assertEquals("fr_CA", state.selectedCallCenterLanguage.value)
        // The selection is held as language_country and written under the callCenterLanguage key.
        assertEquals("fr_CA", prefs.getString("callCenterLanguage"))
    }

    private companion object {
        /**
         * The host's container id, used by open to add every page to the same FrameLayout.
         */
        const val CONTAINER = 0x7f0f0001
    }
}
