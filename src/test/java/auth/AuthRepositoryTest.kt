/*
 * Tests AuthRepository's web login through the Auth0 library, with standIn serving login pages and
 * tokens on a domain the JVM is set to trust. setUp builds a new ApplicationState backed by
 * FakeAndroidKeyStore and starts Koin with it. It also registers a browser the library can open
 * and sets the claims the issued token will carry. browserStep plays the browser: it takes the
 * authorize URI the library opened, lets standIn answer it and resumes the library with the
 * redirect. Tests cover claims becoming user info, the session lasting until logout, a refused
 * renewal, a missing onboarding claim and the sign-in button.
 */
package auth

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import app.onboarding.onboardingModule
import app.ui.compose.NavigationHolder
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.provider.AuthenticationActivity
import com.auth0.android.provider.WebAuthProvider
import com.miridex.common.ApplicationState
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.login.SignInOrSignUpFragment
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.PreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.auth0.Auth0StandIn

@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val standIn = Auth0StandIn(CLIENT_ID)
    private lateinit var state: ApplicationState

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        standIn.trustForThisJvm()
        // These properties point AuthRepository at standIn's domain and client. tearDown clears
        // them, together with the trust store properties set by trustForThisJvm.
        System.setProperty("auth0.domain", standIn.domain)
        System.setProperty("auth0.clientId", CLIENT_ID)
        state = ApplicationState(PreferencesImpl(context))
        // The only Koin definition at first. AuthRepository's login changes land on this state
        // object, which the tests read.
        startKoin { modules(module { single { state } }) }
        // a browser for the web login to open
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        )
        // The claims the issued token carries. The onboarding claim holds ONBOARDING as JSON, and
        // the fleet name and fleet id are read from it.
        standIn.userClaims = mapOf(
            "sub" to "auth0|42",
            "given_name" to "Ada",
            "family_name" to "Lovelace",
            "nickname" to "ada",
            "name" to "Ada Lovelace",
            "email" to "ada@example.com",
            "https://miridex.com" to JSONObject(ONBOARDING),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        standIn.close()
        listOf("auth0.domain", "auth0.clientId", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
            .forEach { System.clearProperty(it) }
    }

    /**
     * Created on first use, after setUp has started Koin, and shared by the login and the logout
     * of one test.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    /** The browser opened by the library: the stand-in's page, then back to the app. */
    private fun browserStep(done: () -> Boolean) {
        shadowOf(Looper.getMainLooper()).idle()
        val browser = shadowOf(context).nextStartedActivity
        assertEquals(AuthenticationActivity::class.java.name, browser.component?.className)
        val pageUri = browser.getParcelableExtra(AuthenticationActivity.EXTRA_AUTHORIZE_URI, Uri::class.java)!!
        // openInBrowser returns the redirect the page would send the browser to. Resuming with it
        // completes the library's pending login or logout.
        WebAuthProvider.resume(Intent(Intent.ACTION_VIEW, Uri.parse(standIn.openInBrowser(pageUri.toString()))))
        // Polls for up to 20 seconds, idling the main looper each round so callbacks posted to it
        // can run.
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun signIn(repository: AuthRepository): LoginResult {
        // login runs on Dispatchers.Main, which under Robolectric only moves forward when the main
        // looper is idled, as browserStep does.
        val login = CoroutineScope(Dispatchers.Main).async { repository.login(activity) }
        browserStep { login.isCompleted }
        // getCompleted throws if the deferred has not finished, so a login still pending after the
        // 20 second wait fails the test here.
        return login.getCompleted()
    }

    @Test
    fun signInTurnsTheTokenClaimsIntoUserInfoAndStoresTheSessionUntilLogout() {
        val repository = AuthRepository(context)
        assertEquals(LoggedInState.LoggedOut, state.loggedInState.value)

        val result = signIn(repository)
        assertNull(result.error)
        val info = result.userInfo!!
        assertEquals("Ada", info.givenName)
        assertEquals("Lovelace", info.familyName)
        assertEquals("ada", info.nickname)
        assertEquals("ada@example.com", info.email)
        assertEquals("auth0|42", info.userId)
        assertEquals("Fleet One", info.fleetName)
        assertEquals("fleet-1", info.auth.fleets.single().fleetId)

        // the stored session restores the login state and serves the token
        AuthRepository(context)
        assertEquals(LoggedInState.LoggedIn, state.loggedInState.value)
        val token = runBlocking { repository.getTokenSafely() }
        assertEquals("auth0|42", token!!.userId)

        // logout as MainActivity.logout does it: stored credentials cleared, then the web logout
        repository.credentialsManager.clearCredentials()
        var loggedOut = false
        WebAuthProvider.logout(repository.account).withScheme("com.miridex.companion")
            .start(activity, object : Callback<Void?, AuthenticationException> {
                override fun onSuccess(result: Void?) {
                    loggedOut = true
                }

                override fun onFailure(error: AuthenticationException) = Unit
            })
        browserStep { loggedOut }
        assertTrue(loggedOut)
        // A repository made after clearCredentials finds no session, so the state stays LoggedOut.
        AuthRepository(context)
        assertEquals(LoggedInState.LoggedOut, state.loggedInState.value)
    }

    @Test
    fun anExpiredTokenWhoseRenewalIsRefusedAsBlockedGivesNoTokenAndBlocksTheUser() {
        // Tokens are issued with a zero lifetime, so they are already expired and loadToken has to
        // renew them.
        standIn.expiresInSeconds = 0
        val repository = AuthRepository(context)
        assertNotNull(signIn(repository).userInfo)

        // standIn answers the refresh with an invalid_grant error whose description says the user
        // is blocked. AuthRepository turns that into no token and the Blocked state.
        standIn.refreshError = "invalid_grant" to "user is blocked"
        assertNull(runBlocking { repository.loadToken() })
        assertEquals(LoggedInState.Blocked, state.loggedInState.value)
    }

    @Test
    fun aTokenWithoutTheOnboardingClaimFailsTheLoginAndKeepsNoSession() {
        standIn.userClaims = standIn.userClaims - "https://miridex.com"
        val result = signIn(AuthRepository(context))
        assertNull(result.userInfo)
        assertNotNull(result.error)
        AuthRepository(context)
        assertEquals(LoggedInState.LoggedOut, state.loggedInState.value)
    }

    @Test
    fun theSignInButtonRunsTheWebLoginAndLeavesTheUserLoggedIn() {
        // made before the screen, as at app start: it reads the stored session into the state
        val repository = AuthRepository(context)
        // The onboarding screens get this same repository and a navigation holder from Koin, added
        // on top of the state module from setUp.
        loadKoinModules(listOf(onboardingModule, module {
            single { repository }
            single<NavigationHolder> { MainNavigationHandler() }
        }))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, since AppCompatActivity requires an AppCompat theme when
        // it is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val screen = controller.setup().get()
        val fragment = SignInOrSignUpFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragment's view is a ComposeView whose first child is the composition root. Its
        // semantics tree is searched depth first for the node whose text is Sign in.
        val root = ((fragment.view as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Sign in" } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        val button = find(root)!!
        assertNull(button.config.getOrNull(SemanticsProperties.Disabled))
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // The click moves the state to LoggingIn at once, before any browser step.
        assertEquals(LoggedInState.LoggingIn, state.loggedInState.value)

        browserStep { state.loggedInState.value == LoggedInState.LoggedIn }
        assertEquals(LoggedInState.LoggedIn, state.loggedInState.value)
        assertEquals("ada@example.com", state.userInfo.value!!.email)
    }

    private companion object {
        const val CLIENT_ID = "companion-test"
        val ONBOARDING = mapOf(
            "appContext" to mapOf("id" to "app-1", "name" to "Companion"),
            "privateId" to "p-1",
            "roles" to listOf(mapOf("name" to "driver", "roleContext" to "fleet", "roleType" to "member", "resourceId" to 1)),
            "fleets" to listOf(mapOf("id" to 1, "name" to "Fleet One", "key" to "fleet-1", "clientConfiguration" to mapOf<String, Any>())),
        )
    }
}
