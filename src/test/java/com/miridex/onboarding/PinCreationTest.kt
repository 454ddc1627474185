package com.miridex.onboarding

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.startup.AppInitializer
import app.companion.MainNavigationHandler
import com.miridex.R
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.sfarasdk.ApplicationContextInitializer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowChoreographer

/** PIN creation, the onboarding's last step, goes on to the screens its code names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PinCreationTest {
    companion object {
        /** Before the application, whose start reads the stored session. */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @After
    fun tearDown() {
        destroyActivities()
        ShadowChoreographer.setPaused(false)
        stopKoin()
        resetWorkManager()
    }

    private fun idle() = idleMainLooper(500)

    @Test
    fun aChosenPinIsStoredAndTheOnboardingGoesOnHome() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // the manifest's startup provider hands the SDK its context as the process starts (so the test passes alone too)
        AppInitializer.getInstance(app).initializeComponent(ApplicationContextInitializer::class.java)
        // frames come with the clock: the PIN box's blinking cursor would otherwise draw forever
        ShadowChoreographer.setPaused(true)
        val activity = startActivity(MainActivity::class.java).get()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        navigator.navigateToDestination(R.id.navigation_create_pin_fragment, null)
        idle()
        // the PIN box takes the focus 100 ms (real time) after it is shown
        Thread.sleep(200)
        idle()

        semanticsNodes(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("4071"))
        idle()
        var n: SemanticsNode? = semanticsNodes(activity.window.decorView)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == app.getString(R.string.continue_title) } == true }
        while (n!!.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()

        assertArrayEquals(arrayOf(4, 0, 7, 1), app.appState.pinCode.value)
        assertTrue(app.appState.onboardingDone.value)
        assertEquals(R.id.homeFragment, navigator.navController!!.currentDestination!!.id)
        // home is the root: the onboarding screens are popped, so back leaves the app
        assertEquals(null, navigator.navController!!.previousBackStackEntry)
    }
}
