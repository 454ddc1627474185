/*
 * Starts MainActivity under MainApplication and follows the home menu's tech support and about
 * entries through MainNavigationHandler from Koin. It checks which fragment each entry reaches and
 * what the support screen's buttons start. After the first screen settles, the first test sets up
 * a fleet whose operator has a help-centre phone number. The second test sets up no fleet.
 * tearDown destroys the activities and stops Koin, so the next test's application can start Koin
 * again, then resets WorkManager.
 */
package com.miridex.techsupport

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.ecall.ui.ShowDialogAction
import com.miridex.BuildConfig
import com.miridex.R
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator
import com.miridex.common.ui.clickText
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home menu's tech support and about entries open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TechSupportTest {
    companion object {
        /** Before the application, whose start reads the stored session. */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        resetWorkManager()
    }

    /**
     * Every wait in this class goes through this call with the same argument, 1_000.
     */
    private fun idle() = idleMainLooper(1_000)

    /**
     * Collects every Text semantics string of every node under the decor view, so a check can
     * match against the rendered texts.
     */
    private fun texts(activity: MainActivity) = semanticsNodes(activity.window.decorView)
        .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun supportDialsTheFleetOperatorsHelpCentreAndAboutShowsTheVersion() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val activity = startActivity(MainActivity::class.java).get()
        idle()
        // Set up after the activity has settled; the support screen then finds this operator's
        // help-centre details.
        app.appState.setupFleet(
            CompanionFleet("Fleet A", "fleet-a", clientConfiguration = CompanionClientConfiguration(enableTripDetails = ClientConfigurationItem(true)),
                customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100"))
        )
        val navigator = GlobalContext.get().get<MainNavigationHandler>()

        // The action built with 5 leads to techSupportFragment, as the next assert checks.
        ShowDialogAction(navigator, 5).invoke()
        idle()
        assertEquals(R.id.techSupportFragment, navigator.navController!!.currentDestination!!.id)
        clickText(activity.window.decorView, app.getString(R.string.call_mso))
        // Clicking the call button starts a dial intent whose tel: URI carries the operator's
        // helpCenterPhone unchanged.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+15550100", dial.dataString)

        // The action built with 6 leads to aboutFragment.
        ShowDialogAction(navigator, 6).invoke()
        idle()
        assertEquals(R.id.aboutFragment, navigator.navController!!.currentDestination!!.id)
        // The expected text is built from BuildConfig.VERSION_NAME, so the check follows the
        // build's version.
        assertTrue(texts(activity).contains("Version ${BuildConfig.VERSION_NAME}"))
    }

    @Test
    fun doneWithoutAMapLinkStaysOnSupport() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val activity = startActivity(MainActivity::class.java).get()
        idle()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        ShowDialogAction(navigator, 5).invoke()
        idle()
        // as on a phone, a view intent that no app handles is refused
        shadowOf(app).checkActivities(true)
        clickText(activity.window.decorView, app.getString(R.string.done))
        idle()
        // Done starts no activity and the destination stays on tech support.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.techSupportFragment, navigator.navController!!.currentDestination!!.id)
    }
}
