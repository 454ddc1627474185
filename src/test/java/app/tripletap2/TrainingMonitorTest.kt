/*
 * Tests that the app's navigation follows the triple-tap training state in ApplicationState. While
 * the training-until time lies in the future, the nav controller shows the training screen. Once
 * that time is past, the stored result picks the successful or unsuccessful screen. The real
 * MainApplication and MainActivity run here, and idleMainLooper after each state change lets the
 * observers navigate.
 */
package app.tripletap2

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.os.Looper
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.companion.R
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TrainingMonitorTest {
    @After
    fun tearDown() { destroyActivities(); stopKoin(); resetWorkManager() }

    @Test
    fun aRunningTrainingOpensTheTrainingScreenAndItsEndOpensTheStoredResult() {
        // Installed first, because the app's start opens the preferences in the key store.
        FakeAndroidKeyStore.install()
        val appState = (RuntimeEnvironment.getApplication() as MainApplication).appState
        appState.setLoggedInStatus(LoggedInState.LoggedIn)
        startActivity(MainActivity::class.java)
        idleMainLooper()
        val controller = GlobalContext.get().get<MainNavigationHandler>().navController!!

        appState.setTripleTapTrainingUntil(System.currentTimeMillis() + 60_000)
        idleMainLooper()
        assertEquals(R.id.tripleTapTrainingOnFragment, controller.currentDestination!!.id)

        // The result is stored before the until time is moved into the past, so it is already
        // there when the end is seen. Result 2 leads to the successful screen.
        appState.setTripleTapTrainingResult(2)
        appState.setTripleTapTrainingUntil(System.currentTimeMillis() - 1)
        idleMainLooper()
        assertEquals(R.id.tripleTapTrainingSuccessfulFragment, controller.currentDestination!!.id)

        // Ending once more, now with result 1, leads to the unsuccessful screen.
        appState.setTripleTapTrainingResult(1)
        appState.setTripleTapTrainingUntil(System.currentTimeMillis() - 2)
        idleMainLooper()
        assertEquals(R.id.tripleTapTrainingUnsuccessfulFragment, controller.currentDestination!!.id)
    }
}
