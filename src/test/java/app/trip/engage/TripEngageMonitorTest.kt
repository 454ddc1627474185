package app.trip.engage

import android.media.MediaPlayer
import android.os.Looper
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import androidx.startup.AppInitializer
import com.miridex.sfarasdk.ApplicationContextInitializer
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.Collections

/**
 * The monitor that the app starts plays the trip-engaged sound when a trip starts, for a
 * fleet whose trips engage, and stays silent for a telematics-only fleet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TripEngageMonitorTest {
    @After
    fun tearDown() { stopKoin(); resetWorkManager(); ShadowMediaPlayer.resetStaticState() }

    companion object {
        /** The app's start opens the preferences, in the key store. */
        @JvmStatic
        @BeforeClass
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    @Test
    fun aTripStartPlaysTheTripEngagedSoundWhenTheFleetEngagesTrips() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.trip_engaged}"), ShadowMediaPlayer.MediaInfo(1000, 0))
        val started = Collections.synchronizedList(mutableListOf<MediaPlayer>())
        ShadowMediaPlayer.setCreateListener { player, _ -> started += player }
        // the manifest's startup provider hands the SDK its context as the process starts
        AppInitializer.getInstance(app).initializeComponent(ApplicationContextInitializer::class.java)
        // the monitors start on the main thread after Koin
        shadowOf(Looper.getMainLooper()).idle()

        app.appState.setFleetFeatures(FleetFeatures.TelematicsOnly)
        app.appState.setTripInProgress(true)
        app.appState.setTripInProgress(false)
        app.appState.setFleetFeatures(FleetFeatures.Fnol)
        app.appState.setTripInProgress(true)
        val end = System.currentTimeMillis() + 10_000
        fun playing() = started.filter { Shadow.extract<ShadowMediaPlayer>(it).state == ShadowMediaPlayer.State.STARTED }
        while (playing().isEmpty() && System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }

        assertEquals(listOf(R.raw.trip_engaged), playing().map { Shadow.extract<ShadowMediaPlayer>(it).sourceResId })
        assertEquals(2131820548, R.raw.trip_engaged)
    }
}
