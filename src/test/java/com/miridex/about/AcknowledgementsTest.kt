/*
 * Runs the full application under Robolectric. With the user marked logged in, it navigates to the
 * about destination, clicks the Acknowledgements entry through its semantics click action and
 * polls until the library list has composed. It then checks the destination and that four library
 * names appear in alphabetical order. Last, it checks that clicking one of them starts an activity
 * whose data is that library's artifact page.
 */
package com.miridex.about

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.companion.R
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** About's acknowledgements button opens the list of the bundled libraries that the settings module loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AcknowledgementsTest {
    companion object {
        /**
         * Runs once for the class, so the fake key store is in place before Robolectric creates
         * MainApplication for the test.
         */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Koin's global context can be started only once, so it is stopped here and the next test's
     * application can start it again.
     */
    @After
    fun tearDown() { destroyActivities(); stopKoin(); resetWorkManager() }

    @Test
    fun aboutOpensTheAcknowledgementsWithTheLibrariesInNameOrder() {
        // Set before startActivity, so MainActivity is created for a logged-in user.
        GlobalContext.get().get<ApplicationState>().setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        val activity = startActivity(MainActivity::class.java).get()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        navigator.navigateToDestination(R.id.aboutFragment, null)
        // A lazy list composes its rows while it is measured, which Robolectric does not do by itself.
        fun texts(): List<String> {
            (activity.findViewById<ViewGroup>(R.id.nav_host_fragment).getChildAt(0) as ViewGroup).children
                .forEach { (it as? ViewRootForTest)?.measureAndLayoutForTest() }
            return semanticsNodes(activity.window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        fun idle() = idleMainLooper()
        idle()

        var button = semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Acknowledgements" } }
        // The node holding the text need not be the clickable one. The walk climbs parents to the
        // first node with an OnClick action, and the !! throws if it passes the root.
        while (button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent!!
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits at most ten seconds of wall time, idling every 20 ms; if the name never shows up
        // the loop just ends and the assertions below fail.
        val end = System.currentTimeMillis() + 10_000
        while ("autovalue" !in texts() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }

        assertEquals(R.id.acknowledgementFragment, navigator.navController!!.currentDestination!!.id)
        // Keeping only the four names drops every other text, so a missing name or a swapped pair
        // changes the list and fails the comparison.
        val shown = texts().filter { it in setOf("autovalue", "localehelper", "lokalise", "mlkit") }
        assertEquals(listOf("autovalue", "localehelper", "lokalise", "mlkit"), shown)

        var card = semanticsNodes(activity.window.decorView).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "localehelper" } }
        while (card.config.getOrNull(SemanticsActions.OnClick) == null) card = card.parent!!
        card.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("https://central.sonatype.com/artifact/com.zeugmasolutions.localehelper/locale-helper-android",
            shadowOf(activity).nextStartedActivity.dataString)
    }
}
