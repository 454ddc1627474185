package com.miridex.companion.ui

import com.miridex.companion.idleMainLooper
import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import android.os.Looper
import app.companion.MainNavigationHandler
import app.vehicle.vehicleModule
import app.home.homeModule
import app.incognito.incognitoModule
import app.navigation.navigationModule
import app.permissions.permissionsModule
import app.trips.tripsModule
import com.miridex.common.ui.semanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.graphql.LocalGraphqlServer
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.graphql.GraphqlStandIn

/**
 * An app version below the server's minimum opens the app-version screen, which back can't
 * leave; once the server's minimum allows the version again, the screen goes.
 */
@RunWith(RobolectricTestRunner::class)
class InvalidAppVersionScreenTest {
    private val graphql = GraphqlStandIn()
    /**
     * Built with the instance, so Koin (with the listed feature modules) is started and the
     * endpoint URL is set before the activity starts.
     */
    private val server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, homeModule, permissionsModule, tripsModule, incognitoModule, vehicleModule).apply {
        // optString and optJSONObject let requests without an operation name or variables through;
        // missing variables become an empty JSONObject.
        answer = { body ->
            val request = JSONObject(body)
            graphql.execute(request.getString("query"), request.optString("operationName"), request.optJSONObject("variables") ?: JSONObject()).toString()
        }
    }

    @After
    fun tearDown() {
        destroyActivities()
        server.close()
        graphql.close()
    }

    /**
     * Polls done every 20 ms, idling the main looper for 100 between polls, for at most 20
     * seconds; on timeout it just returns, so the assertion after each call is what fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idleMainLooper(100) }
    }

    @Test
    fun aVersionBelowTheServersMinimumOpensTheAppVersionScreenUntilItIsAllowedAgain() {
        // the app is 7.0.1
        graphql.setMinimumAppVersion("8.0.0")
        val controller = startActivity(MainActivity::class.java)
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        waitFor { navigator.navController!!.currentDestination!!.id == R.id.flagTargetFragment }
        assertEquals(2131231052, navigator.navController!!.currentDestination!!.id)
        // Gathers the text of every semantics node under the decor view, so the check below looks
        // for exact strings anywhere on screen.
        val texts = semanticsNodes(controller.get().window.decorView).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue("Update required" in texts && "Update" in texts)
        controller.get().onBackPressedDispatcher.onBackPressed()
        idleMainLooper()
        assertEquals(R.id.flagTargetFragment, navigator.navController!!.currentDestination!!.id)

        graphql.setMinimumAppVersion("7.0.0")
        // The pause and resume is what gives the app the chance to see the new minimum; the wait
        // below returns once any other destination is current.
        controller.pause().resume()
        waitFor { navigator.navController!!.currentDestination!!.id != R.id.flagTargetFragment }
        assertTrue(navigator.navController!!.currentDestination!!.id != R.id.flagTargetFragment)
    }
}
