package app.sessionstate

import app.companion.ServiceDefinitions
import app.messages.messagesModule
import app.trip.TripStateManager
import app.trip3.TripsViewModel
import app.trips.tripsModule
import com.miridex.common.ApplicationState
import com.miridex.common.model.AiNst
import com.miridex.companion.idleMainLooper
import com.miridex.graphql.LocalGraphqlServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.definition.Definition
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.graphql.GraphqlStandIn

/**
 * The live trip list: the session manager that the app's start registers (ServiceDefinitions 6, as
 * effectsModule does) subscribes, while the user is signed in, online and shown the app, to the user's
 * trip changes, so a trip changed on the server comes into the trips' model without a reload.
 */
@RunWith(RobolectricTestRunner::class)
class SessionManagerTest {
    private val graphql = GraphqlStandIn()
    private val server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), messagesModule, tripsModule, module {
        single(definition = ServiceDefinitions(4) as Definition<TripStateManager>)
        single(definition = ServiceDefinitions(6) as Definition<SessionManager>)
    }).also { graphql.pointAppHere() }

    @After
    fun tearDown() {
        GlobalContext.get().get<SessionManager>().stop()
        server.close()
        graphql.close()
        System.clearProperty("graphql.webSocketUrl")
    }

    @Test
    fun aTripChangedOnTheServerWhileSignedInComesThroughTheSubscription() {
        val koin = GlobalContext.get()
        val appState = koin.get<ApplicationState>()
        appState.setIsForeground(true)
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        koin.get<SessionManager>().start()
        val trips = koin.get<TripsViewModel>()
        val uuid = graphql.store.getJSONArray("trips").getJSONObject(0).getString("tripUuid")
        // The trip is not in the model, so only the subscription can bring it; the change is sent
        // again until the subscription has started.
        repeat(40) {
            if (trips.trips.value.any { it.tripUuid == uuid && it.nonScorable }) return
            trips.updateTrip(uuid, listOf(), false, true, AiNst.User)
            Thread.sleep(250)
            idleMainLooper(250)
        }
        assertTrue(trips.trips.value.any { it.tripUuid == uuid && it.nonScorable })
    }
}
