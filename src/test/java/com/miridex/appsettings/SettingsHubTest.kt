/*
 * Starts MainActivity in the full application, opens the settings hub through ShowDialogAction and
 * reaches two settings pages by tapping hub rows, checking the navigation destination after each
 * tap. The speed unit test checks that a pick survives going back to the hub. The language test
 * checks that picking German reaches ApplicationState, the navigation context's configuration and
 * Lokalise. tearDown stops Koin and restores the default locale, so the next test starts from the
 * same global state.
 */
package com.miridex.appsettings

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.ecall.ui.ShowDialogAction
import com.lokalise.sdk.Lokalise
import com.miridex.R
import com.miridex.common.ui.semanticsNodes
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home menu's settings entry opens the hub, whose rows open the settings pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsHubTest {
    companion object {
        /** Before the application, whose start reads the stored session. */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Captured when the test instance is built, before any activity starts, and put back in
     * tearDown.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        resetWorkManager()
        Locale.setDefault(defaultLocale)
    }

    private fun idle() = idleMainLooper(1_000)

    /** Taps the row that shows [text], scrolling the page's list down until it is composed. */
    private fun tap(activity: MainActivity, text: String) {
        fun withText() = semanticsNodes(activity.window.decorView)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        // Each pass scrolls the first scrollable node down by 400 and idles, until a node with the
        // text exists.
        while (withText() == null) {
            semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
            idle()
        }
        // The walk climbs to the nearest ancestor with an OnClick action; the !! throws if none
        // has one.
        var n: SemanticsNode? = withText()
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun theHubsSpeedUnitRowOpensItsPageWhosePickIsKept() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val activity = startActivity(MainActivity::class.java).get()
        idle()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        // Kilometres is set first, so the MILES asserted at the end can only come from the tap.
        app.appState.setSpeedUnit(SpeedDistanceUnit.KILOMETERS)

        // Invoked directly with the navigator; the assertion below requires it to land on the
        // settings hub.
        ShowDialogAction(navigator, 1).invoke()
        idle()
        assertEquals(R.id.app_settings_fragment, navigator.navController!!.currentDestination!!.id)

        tap(activity, app.getString(R.string.settings_row_speed_unit))
        assertEquals(R.id.speedUnitSettingFragment, navigator.navController!!.currentDestination!!.id)
        tap(activity, app.getString(R.string.mph))
        // Going back must return to the hub, and the pick must still be stored after its page has
        // left.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()

        assertEquals(R.id.app_settings_fragment, navigator.navController!!.currentDestination!!.id)
        assertEquals(SpeedDistanceUnit.MILES, app.appState.speedUnit.value)
    }

    @Test
    fun theHubsLanguageRowOpensItsPageWhosePickTheActivityApplies() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // before onboarding MainActivity keeps the system language
        app.appState.setOnboardingDone(true)
        // The controller is kept and get() is called on each tap, so every tap reads the activity
        // the controller holds at that moment.
        val controller = startActivity(MainActivity::class.java)
        idle()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        ShowDialogAction(navigator, 1).invoke()
        idle()

        tap(controller.get(), app.getString(R.string.settings_row_app_language))
        assertEquals(R.id.appLanguageFragment, navigator.navController!!.currentDestination!!.id)
        tap(controller.get(), "Deutsch (Deutschland)")

        assertEquals("de", app.appState.selectedLanguage.value)
        // Only the language is stored, as "de", while the navigation context's configuration and
        // Lokalise both carry the full German-Germany locale.
        assertEquals(Locale("de", "DE"), navigator.navController!!.context.resources.configuration.locales[0])
        // the change reached LocaleUpdater
        assertEquals(Locale("de", "DE"), Lokalise.locale)
    }
}
