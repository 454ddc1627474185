/*
 * Starts MainActivity against a LocalGraphqlServer whose answer depends on what the request body
 * names, then drives the schedule and vacation destination through semantics actions. idle, until
 * and click form the loop every step uses: run queued work, lay out the Compose roots so lazy
 * lists compose, then poll, or act on the nearest clickable node. Each check of what was saved
 * reads the request bodies the server recorded, so the checks cover what the screen sent rather
 * than what it shows.
 */
package com.miridex.alrirex

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import app.home.homeModule
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.WorkManager
import app.companion.MainNavigationHandler
import app.incognito.incognitoModule
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.trips.tripsModule
import com.miridex.common.ApplicationState
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import com.miridex.graphql.LocalGraphqlServer
import java.time.LocalDate
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.BeforeClass
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The work schedule and vacation screen opens from the graph with its two tabs, loads the
 * schedule, and its save buttons send the edited schedule and the picked vacation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "w400dp-h1600dp")
class AlriRexScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    companion object {
        /** Before the application, whose start reads the stored session. */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    private lateinit var server: LocalGraphqlServer
    private lateinit var activity: MainActivity

    /**
     * A template for one day of the work schedule, filled with start, end, weekday number and
     * enabled flag.
     */
    private val day = """{"startTime":"%s","endTime":"%s","weekDay":%d,"enabled":%s}"""
    /**
     * Day 1 runs 07:30 to 17:15 and is enabled; days 2 to 7 run 08:00 to 16:00, and only day 6 is
     * disabled, e.g. day 6 gives startTime 08:00, endTime 16:00, weekDay 6, enabled false.
     */
    private val week = (1..7).joinToString(",") { if (it == 1) day.format("07:30", "17:15", it, true) else day.format("08:00", "16:00", it, it != 6) }

    @Before
    fun setUp() {
        // Clears any Koin context still running, here in setUp rather than in tearDown, before the
        // server is built with the listed modules.
        stopKoin()
        server = LocalGraphqlServer(context, navigationModule, permissionsModule, onboardingModule, messagesModule, tripsModule, incognitoModule, homeModule)
        // Each branch tests a substring of the body. The quoted names match only those exact
        // operation names, so UpdateUserWorkSchedule passes "UserWorkSchedule" and falls to the
        // else branch along with any other request. DeleteUserVacation is tested before
        // UpdateUserVacation.
        server.answer = { body ->
            when {
                "\"UserVacations\"" in body -> """{"data":{"userVacations":[]}}"""
                "\"UserWorkSchedule\"" in body -> """{"data":{"userWorkScheduleV2":{"workHours":[$week],"tzName":"UTC","enabled":true,"weeklyReminders":false}}}"""
                "DeleteUserVacation" in body -> """{"data":{"deleteUserVacation":{"uuid":"v-1"}}}"""
                "UpdateUserVacation" in body -> """{"data":{"updateUserVacation":{"uuid":"v-1","startTime":"2024-07-01T00:00:00Z","endTime":"2024-07-15T00:00:00Z","tzName":"UTC"}}}"""
                else -> """{"data":{"updateUserWorkSchedule":{"workHours":[],"tzName":"UTC","enabled":true,"weeklyReminders":false}}}"""
            }
        }
        // Work manager first, then the logged-in status, then the activity, so MainActivity is
        // created with both already in place.
        startWorkManager(context)
        GlobalContext.get().get<ApplicationState>().setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        activity = startActivity(MainActivity::class.java).get()
        idleMainLooper()
    }

    @After
    fun tearDown() {
        destroyActivities()
        resetWorkManager()
        server.close()
    }

    /** Runs what is queued, then lays out what changed (the lazy lists compose their rows only then). */
    private fun idle() {
        idleMainLooper()
        // Walks the whole view tree from the decor view and measures every Compose root it finds,
        // not only those under the navigation host.
        fun layout(v: View) {
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) (0 until v.childCount).forEach { layout(v.getChildAt(it)) }
        }
        layout(activity.window.decorView)
        idleMainLooper()
    }

    private fun nodes() = semanticsNodes(activity.window.decorView)

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun until(what: String, done: () -> Boolean) {
        // Up to 500 rounds of idle, check and a 10 ms sleep, which adds up to about five seconds
        // of sleeping plus the idling time.
        repeat(500) { idle(); if (done()) return; Thread.sleep(10) }
        // The failure message lists the bounds and text of every node, showing what was on screen
        // instead.
        error("$what never happened: ${nodes().map { it.boundsInRoot.toString() + it.config.getOrNull(SemanticsProperties.Text) }}")
    }

    private fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        // Climbs from the node to the nearest ancestor with an OnClick action; the !! throws if
        // none has one.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clickText(text: String) = click(nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } })

    /**
     * Returns the bodies of recorded requests whose operation name equals the argument exactly, in
     * the order the server kept them.
     */
    private fun sent(operation: String) = server.requests.map { it.second }.filter { "\"operationName\":\"$operation\"" in it }

    @Test
    fun theScreenOpensWithItsTabsSavesTheScheduleAndTheVacationAndDeletesTheVacation() {
        GlobalContext.get().get<MainNavigationHandler>().navigateToDestination(R.id.alriRexFragment, null)
        until("the schedule shown") { "Saturday" in texts() }
        assertTrue(texts().containsAll(listOf("Work schedule", "Vacation", "Main worker", "Weekly reminders")))

        // Monday's times open the sheet on the start time, then on the end time; OK keeps each and the second closes it.
        click(nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "–" in it.text } })
        assertTrue("Start time" in texts())
        clickText("OK")
        assertTrue("Start time" in texts())
        clickText("OK")
        assertTrue("Start time" !in texts())

        // Saturday's box, the sixth day box, turns the day on.
        click(nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsProperties.Role) == androidx.compose.ui.semantics.Role.Checkbox }[5])
        clickText("Done")
        until("the schedule sent") { sent("UpdateUserWorkSchedule").isNotEmpty() }
        val schedule = sent("UpdateUserWorkSchedule").first()
        // Day 6 started as the only disabled day. After its box is checked, the body must still
        // name weekday 6 and carry no enabled false at all.
        assertTrue(schedule, "\"weekDay\":6" in schedule && "\"enabled\":false" !in schedule)
        // Monday's 07:30 to 17:15 must come through the sheet's two OK presses unchanged.
        assertTrue(schedule, "\"startTime\":\"07:30\",\"endTime\":\"17:15\"" in schedule)

        clickText("Vacation")
        // The month's last day is clicked by its number text, e.g. "30" for a 30-day month;
        // clickText takes the first node showing that text.
        val lastDay = YearMonth.now().atEndOfMonth()
        clickText(lastDay.dayOfMonth.toString())
        clickText("Done")
        until("the vacation sent") { sent("UpdateUserVacation").isNotEmpty() }
        // The sent vacation must carry the current year somewhere in its body, and exactly one
        // such request may have gone out.
        assertTrue(sent("UpdateUserVacation").first().contains(LocalDate.now().year.toString()))
        assertEquals(1, sent("UpdateUserVacation").size)

        // The menu's item asks whether to delete the saved vacation; Delete sends its removal.
        shadowOf(activity).clickMenuItem(R.id.find)
        idle()
        // The confirmation is a dialog with its own window, so its nodes are collected from that
        // window's decor view rather than the activity's.
        val dialog = semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialog.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Delete entry" } })
        click(dialog.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "DELETE" } })
        until("the removal sent") { sent("DeleteUserVacation").isNotEmpty() }
    }
}
