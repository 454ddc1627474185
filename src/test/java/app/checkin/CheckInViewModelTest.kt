package app.checkin

import android.os.Looper
import app.car.SdkCore
import app.car.TimeoutTimer
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import androidx.startup.AppInitializer
import com.miridex.sfarasdk.ApplicationContextInitializer
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The check-in timer that the app's coordinator starts follows the check-in deadline; a
 * deadline cleared in the app cancels the SDK's running check-in timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CheckInViewModelTest {
    @After
    fun tearDown() { stopKoin(); resetWorkManager() }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun aClearedCheckInDeadlineCancelsTheSdkTimeout() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // the manifest's startup provider hands the SDK its context as the process starts
        AppInitializer.getInstance(app).initializeComponent(ApplicationContextInitializer::class.java)
        // the monitors start on the main thread after Koin
        shadowOf(Looper.getMainLooper()).idle()
        app.appState.setCheckInCallUntil(System.currentTimeMillis() + 60_000)
        val sdk = SdkCore.instance
        sdk.timeoutTimer = TimeoutTimer(60_000) {}.apply { start() }

        app.appState.setCheckInCallUntil(0L)
        val end = System.currentTimeMillis() + 10_000
        while (sdk.timeoutTimer != null && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        assertNull(sdk.timeoutTimer)
    }
}
