package app.emergency

import android.os.Looper
import androidx.startup.InitializationProvider
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import com.miridex.companion.idleMainLooper
import com.miridex.companion.pollMainLooper
import com.miridex.preferences.FakeAndroidKeyStore
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Test helper: the app started as a phone starts it (the SDK's initializers run with the process,
 * every sound plays), a signed-in user of a [fleet] fleet on its home screen. Tests using it make
 * the application lazily (LazyApplication), after the key store is in place.
 */
fun startEmergencyApp(fleet: FleetFeatures): Pair<ActivityController<MainActivity>, MainNavigationHandler> {
    FakeAndroidKeyStore.install()
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    val app = RuntimeEnvironment.getApplication() as MainApplication
    app.appState.setLoggedInStatus(LoggedInState.LoggedIn)
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miridex.companion.androidx-startup")
    app.appState.setFleetFeatures(fleet)
    pollMainLooper { (app.appState.ignoreEmergencyEvents.value == (fleet == FleetFeatures.TelematicsOnly)).takeIf { it } }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
    idleMainLooper()
    val navigator = GlobalContext.get().get<MainNavigationHandler>()
    navigator.navController!!.navigate(R.id.homeFragment)
    return activity to navigator
}

/** Test helper: lets [seconds] pass on the main looper's clock. */
fun later(seconds: Long) = idleMainLooper(seconds * 1000)

/** Test helper: waits until the navigator shows [destination]. */
fun MainNavigationHandler.awaitDestination(destination: Int) =
    pollMainLooper({ "not at $destination but ${navController!!.currentDestination}" }) {
        navController!!.currentDestination!!.id.takeIf { it == destination }
    }
