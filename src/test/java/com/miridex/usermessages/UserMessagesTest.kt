/*
 * Drives the message wall end to end. A LocalGraphqlServer answers the app's GraphQL requests with
 * canned replies. The test also reads the Koin graph (ApplicationState, MainNavigationHandler,
 * MessageDao, CmsRepository) through GlobalContext. The first test logs a user in, opens the list,
 * waits for the fetched titles, clicks one row and checks the detail screen and the stored read
 * flag. The second test checks that an error reply leaves the stored messages untouched. Each test
 * puts BouncyCastle first among the JCE providers, and tearDown puts it back at the end of the
 * list.
 */
package com.miridex.usermessages

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import app.incognito.incognitoModule
import app.trips.tripsModule
import app.home.homeModule
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.messages.messagesModule
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import app.permissions.permissionsModule
import app.cms.CmsRepository
import app.persistence.MessageDao
import com.miridex.usermessages.persistence.EncryptedString
import com.miridex.usermessages.persistence.MessageWallEntry
import java.util.Date
import com.miridex.common.ApplicationState
import com.miridex.common.model.CompanionAppContext
import com.miridex.common.model.CompanionAuthDict
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import com.miridex.graphql.LocalGraphqlServer
import java.security.Security
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The message wall as the program joins it: the list fetches the user's messages over GraphQL, shows them, opens one. */
@RunWith(RobolectricTestRunner::class)
class UserMessagesTest {
    /**
     * Reuses the provider that is already registered, or makes one, so tearDown can put the same
     * instance back.
     */
    private val bouncyCastle = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) ?: BouncyCastleProvider()
    /**
     * A new server per test instance, built with the Koin modules for navigation, permissions,
     * onboarding, messages, home, trips and incognito.
     */
    private val server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, permissionsModule, onboardingModule, messagesModule, homeModule, tripsModule, incognitoModule)

    @After
    fun tearDown() {
        destroyActivities()
        server.close()
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.addProvider(bouncyCastle)
    }

    // Room runs the list's query on its own thread; the main looper hands the rows to the composition.
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do { Thread.sleep(20); idleMainLooper() } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun theListFetchesTheMessagesShowsThemAndOpeningOneShowsItAndMarksItRead() {
        // CryptoUtil's PBEWithMD5AndDES with a 16-byte salt, as Android's BouncyCastle serves it
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(bouncyCastle, 1)
        // Two messages for the list; m1's title is clicked below and its body is expected on the
        // detail screen.
        server.reply = """{"data":{"userMessages":[
            {"id":"m1","version":1,"title":"Road closed","body":"Take the A9 instead","timestamp":"2024-05-01T08:00:00Z"},
            {"id":"m2","version":1,"title":"Welcome","body":"Drive safe","timestamp":"2024-05-02T08:00:00Z"}]}}"""
        val appState = GlobalContext.get().get<ApplicationState>()
        appState.setUserInfo(CompanionUserInfo("Ann", "Lee", null, "Ann Lee", "ann@example.com", "Fleet", "u-1",
            CompanionAuthDict(CompanionAppContext("c", "c"), "p", emptyList(), emptyList())))
        // The user info and logged-in state are set before the activity starts.
        appState.setLoggedInStatus(ApplicationState.LoggedInState.LoggedIn)
        val activity = startActivity(MainActivity::class.java).get()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        navigator.navigateToDestination(R.id.userMessagesFragment, null)

        // A lazy list composes its rows while it is measured, which a device does when it draws and
        // Robolectric does not: measure before reading the rows.
        fun nodes(): List<SemanticsNode> {
            (activity.findViewById<ViewGroup>(R.id.nav_host_fragment).getChildAt(0) as ViewGroup).children
                .forEach { (it as? ViewRootForTest)?.measureAndLayoutForTest() }
            // Read only after every child of the nav host's first view has been measured and laid
            // out.
            return semanticsNodes(activity.window.decorView)
        }
        fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // The titles appear only after the GraphQL fetch, the Room write and the Room query have
        // all completed, so this waits instead of asserting at once.
        until { texts().containsAll(listOf("Road closed", "Welcome")) }
        assertTrue(texts().toString(), texts().containsAll(listOf("Road closed", "Welcome")))
        // Exactly one request mentions UserMessages; second is the request body, which must name
        // the operation.
        assertTrue(server.requests.single { "UserMessages" in it.second }.second.contains("\"operationName\":\"UserMessages\""))

        var row = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Road closed" } }
        // The Text node is not itself clickable, so this climbs to the nearest ancestor that has
        // an OnClick action.
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        row.config[SemanticsActions.OnClick].action!!.invoke()
        val dao = GlobalContext.get().get<MessageDao>()
        // Waits for both the body text and the stored read flag, because the two can land on
        // different passes.
        until { "Take the A9 instead" in texts() && runBlocking { dao.getMessage("m1").first()!!.isRead } }

        assertEquals(R.id.userMessageDetailsFragment, navigator.navController!!.currentDestination!!.id)
        assertTrue(texts().toString(), "Take the A9 instead" in texts())
        assertTrue(runBlocking { dao.getMessage("m1").first()!!.isRead })
        // Only the opened message is marked read; m2 stays unread.
        assertFalse(runBlocking { dao.getMessage("m2").first()!!.isRead })
    }

    @Test
    fun aGraphqlErrorLeavesTheStoredMessagesAsTheyAre() {
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME)
        Security.insertProviderAt(bouncyCastle, 1)
        val dao = GlobalContext.get().get<MessageDao>()
        // Room queries are run off the main thread here, on Dispatchers.IO.
        runBlocking(Dispatchers.IO) {
            // The message stored beforehand is already read and has timestamp 1700000000000 ms.
            dao.insert(listOf(MessageWallEntry("m1", "u-1", 1, EncryptedString("Welcome"), EncryptedString("Drive safe"), Date(1700000000000L), true)))
        }
        // data is null and an error is present, so the sync gets no message list.
        server.reply = """{"data":null,"errors":[{"message":"Unauthorized"}]}"""

        // Calls the sync directly, without any screen, for user u-1.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<CmsRepository>().syncMessages("u-1") }

        // The request's startTimestamp is the stored message's timestamp of 1,700,000,000 s after
        // the epoch, written as ISO-8601 UTC.
        assertTrue(server.requests.single { "UserMessages" in it.second }.second.contains("\"startTimestamp\":\"2023-11-14T22:13:20Z\""))
        // After the failed sync the store still holds exactly the one message it held before.
        assertEquals(listOf("Welcome"), runBlocking { dao.getMessages().first() }.map { it.title.value })
    }
}
