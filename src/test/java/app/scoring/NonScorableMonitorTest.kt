/*
 * Starts the real MainApplication and sets a non-scorable deadline 1.5 s ahead, then checks that
 * the monitor the app started leaves it alone before the deadline and resets it to 0 once the
 * deadline has passed.
 */
package app.scoring

import android.os.Looper
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class NonScorableMonitorTest {
    @After
    fun tearDown() { stopKoin(); resetWorkManager() }

    @Test
    fun theMonitorStartedWithTheAppEndsNonScorableTimeAtItsDeadline() {
        // The fake keystore is installed before the app state is read.
        FakeAndroidKeyStore.install()
        val appState = (RuntimeEnvironment.getApplication() as MainApplication).appState
        val until = System.currentTimeMillis() + 1500

        appState.setNonScorableUntil(until)
        shadowOf(Looper.getMainLooper()).idle()
        // Half a second in, well before the deadline, the value must still be the one that was
        // set.
        Thread.sleep(500)
        assertEquals(until, appState.nonScorableUntil.value)

        val deadline = System.currentTimeMillis() + 5000
        // The main looper is never idled here, so the reset has to come from work running off it;
        // the poll gives up after 5 s and the assertion reports the outcome.
        while (appState.nonScorableUntil.value != 0L && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(0L, appState.nonScorableUntil.value)
    }
}
