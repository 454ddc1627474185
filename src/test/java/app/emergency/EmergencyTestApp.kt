package app.emergency

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.miridex.common.ApplicationState
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.destroyActivities
import com.miridex.graphql.LocalGraphqlServer
import org.json.JSONObject
import org.koin.core.module.Module
import stubs.graphql.GraphqlStandIn
import androidx.startup.InitializationProvider
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import com.miridex.companion.idleMainLooper
import com.miridex.companion.pollMainLooper
import com.miridex.companion.startActivity
import com.miridex.preferences.FakeAndroidKeyStore
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
    val activity = startActivity(MainActivity::class.java)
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

/**
 * Test helper: the GraphQL stand-in over its seeded store, served by a [LocalGraphqlServer] that
 * starts Koin with the [modules] given, and a signed-in user of the North fleet (trip details and
 * incognito on) in MainActivity. [close] destroys the activity and stops the server.
 */
class NorthFleetApp(vararg modules: Module) : AutoCloseable {
    val graphql = GraphqlStandIn()
    val server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), *modules).apply {
        answer = { body -> JSONObject(body).run { graphql.execute(getString("query"), optString("operationName"), optJSONObject("variables") ?: JSONObject()).toString() } }
    }
    val navigator: MainNavigationHandler = GlobalContext.get().get()

    init {
        GlobalContext.get().get<ApplicationState>().apply {
            setLoggedInStatus(LoggedInState.LoggedIn)
            setupFleet(CompanionFleet("Fleet North", "fleet-north",
                clientConfiguration = CompanionClientConfiguration(enableTripDetails = ClientConfigurationItem(true), incognito = ClientConfigurationItem(true)),
                customer = Customer("C", "c-1"), operator = Operator("O", "o-1", helpCenterUrl = "https://help.example", helpCenterEmail = "help@example.com", helpCenterPhone = "+15550100")))
        }
    }

    val activity: MainActivity = startActivity(MainActivity::class.java).get().also { idle() }

    fun idle() = idleMainLooper(200)

    fun nodes(): List<SemanticsNode> {
        // Compose lays out changed content when the view draws, which Robolectric doesn't do by itself
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        return semanticsNodes(root)
    }

    private fun labels(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The texts and content descriptions shown. */
    fun texts(): List<String> = nodes().flatMap(::labels)

    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    /** Clicks the first clickable node at or above the one showing a text or description that [matches]. */
    fun tap(matches: (String) -> Boolean) {
        var node: SemanticsNode? = nodes().first { n -> labels(n).any(matches) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun tap(text: String) = tap { it == text }

    override fun close() {
        destroyActivities()
        server.close()
        graphql.close()
    }
}
