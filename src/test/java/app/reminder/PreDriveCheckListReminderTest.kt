/*
 * Logs in, starts the main activity with the app's Koin modules, then turns on the pre-drive
 * checklist for the fleet and follows the reminder work under the tag reminderWorkTag. The default
 * weekly setting schedules a 7-day periodic job whose run posts a notification; picking an option
 * on the setting page and leaving it reschedules the job for MONTHLY (30 days), cancels it for
 * NEVER, and signing out cancels it as well. Every check polls the main looper, since scheduling
 * and posting happen on work the looper has to run.
 */
package app.reminder

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import app.incognito.incognitoModule
import app.trips.tripsModule
import app.home.homeModule
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.graphql.LocalGraphqlServer
import app.effects.effectsModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import com.miridex.companion.startWorkManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With the checklist feature on, the reminder setting page schedules, reschedules or cancels the reminder work, whose run posts the reminder. */
@RunWith(RobolectricTestRunner::class)
class PreDriveCheckListReminderTest {
    private lateinit var appState: ApplicationState
    private lateinit var navigator: MainNavigationHandler
    private lateinit var activity: MainActivity
    private lateinit var server: LocalGraphqlServer
    /**
     * Looked up on each use, so it always points at the WorkManager started for the current test.
     */
    private val workManager get() = WorkManager.getInstance(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // WorkManager has to exist before the modules and the activity start, as they schedule the
        // reminder.
        startWorkManager(RuntimeEnvironment.getApplication())
        // the modules MainApplication loads
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, messagesModule, effectsModule, homeModule, tripsModule, incognitoModule)
        // Both come from the Koin context that LocalGraphqlServer started with the listed modules.
        appState = GlobalContext.get().get()
        navigator = GlobalContext.get().get()
        // The reminder is only checked while logged in; the test's last step logs out to cancel
        // it.
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        activity = startActivity(MainActivity::class.java).get()
        idleMainLooper()
    }

    @After
    fun tearDown() { destroyActivities(); resetWorkManager(); server.close() }

    /**
     * Cancelled work stays in WorkManager's records for the tag, so it is dropped here; an empty
     * list then means no live reminder.
     */
    private fun reminders() = workManager.getWorkInfosByTag("reminderWorkTag").get().filter { it.state != WorkInfo.State.CANCELLED }

    /**
     * single demands exactly one live reminder, and periodicityInfo is non-null only for periodic
     * work.
     */
    private fun interval() = reminders().single().periodicityInfo!!.repeatIntervalMillis

    private fun pick(option: String) {
        navigator.navigateToDestination(R.id.preDriveReminderSettingFragment, null)
        idleMainLooper()
        // The first node whose text includes the option; first throws if the page never shows it.
        var n: SemanticsNode? = semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == option } }
        // The text node itself may not be clickable, so the walk climbs to the nearest ancestor
        // that has an OnClick action.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        // leaving the page stores the pick
        navigator.navController!!.popBackStack()
        idleMainLooper()
    }

    @Test
    fun theSettingSchedulesTheReminderWhoseRunPostsIt() {
        // Only preDriveChecklist matters here; with it on, the fleet's setup triggers the
        // scheduling that follows.
        appState.setupFleet(CompanionFleet("Fleet A", "fleet-a", clientConfiguration = CompanionClientConfiguration(preDriveChecklist = ClientConfigurationItem(true)),
            customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100")))
        // the feature on and the default weekly setting schedule the reminder, whose first run posts it
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // pollMainLooper keeps idling until the block returns non-null and then hands that value
        // back.
        val posted = pollMainLooper { notifications.allNotifications.firstOrNull() }
        // The notification text carries the current setting.
        assertEquals("Reminder: weekly", posted.extras.getCharSequence("android.text").toString())
        assertEquals(TimeUnit.DAYS.toMillis(7), interval())

        pick("MONTHLY")
        // MONTHLY replaces the 7-day interval with a 30-day one.
        pollMainLooper { true.takeIf { interval() == TimeUnit.DAYS.toMillis(30) } }

        pick("NEVER")
        // NEVER leaves no live reminder.
        pollMainLooper { true.takeIf { reminders().isEmpty() } }
        // signing out cancels it too
        pick("WEEKLY")
        pollMainLooper { true.takeIf { reminders().isNotEmpty() } }
        // WEEKLY scheduled the reminder again, so the logout has something to cancel.
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedOut)
        pollMainLooper { true.takeIf { reminders().isEmpty() } }
    }
}
