/*
 * Hosts the onboarding fragments in a plain AppCompatActivity, with Koin and a local GraphQL
 * endpoint from LocalGraphqlServer. The tests drive them through Compose semantics: type sets the
 * first editable node's text, and click invokes the click action at or above a labelled node. The
 * server answers with the test's reply when one is set, otherwise with an approved verification
 * status under the field matching the request's operation. Tests poll with until and then read
 * ApplicationState or a fragment's view model. tearDown empties the activity's content before
 * unpausing the choreographer and closing the server.
 */
package com.miridex.onboarding

import app.incognito.incognitoModule
import app.trips.tripsModule
import app.home.homeModule
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import app.navigation.navigationModule
import app.onboarding.onboardingModule
import com.miridex.common.ApplicationState
import com.miridex.graphql.LocalGraphqlServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The onboarding screens in an activity, with the app's Koin modules and a local GraphQL endpoint. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private lateinit var server: LocalGraphqlServer
    /**
     * Only the bodies, in arrival order; the recorded headers are dropped.
     */
    private val requests get() = server.requests.map { it.second }
    /**
     * null selects the default approved answer; once set, every later request gets this fixed
     * reply.
     */
    private var reply: String? = null
    private lateinit var appState: ApplicationState
    private lateinit var screen: Fragment

    @Before
    fun setUp() {
        // the app's navigation and onboarding modules, as MainApplication loads them
        server = LocalGraphqlServer(RuntimeEnvironment.getApplication(), navigationModule, onboardingModule, homeModule, tripsModule, incognitoModule)
        // Any body mentioning PhoneNumberVerificationVerify gets the verify field; every other
        // request, a resend included, gets the request field.
        server.answer = { request ->
            val status = """{"__typename":"GQLPhoneNumberVerificationStatus","dateCreated":"2024-05-01T08:00:00Z",
                "dateUpdated":"2024-05-01T08:00:00Z","status":"approved","valid":true,"verificationSid":"VE-1","verifiedPhone":null}"""
            val field = if (request.contains("PhoneNumberVerificationVerify")) "phoneNumberVerificationVerify" else "phoneNumberVerificationRequest"
            reply ?: """{"data":{"$field":$status}}"""
        }
        // Read only after the server has started Koin.
        appState = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // the composition goes, and with it the cursor's frames, before the clock runs on its own again
        screen.requireActivity().setContentView(View(screen.requireActivity()))
        idle()
        // Undoes the pause that aResentCodeLeavesTheContinueButtonShowingItsLabel sets.
        ShadowChoreographer.setPaused(false)
        server.close()
    }

    /**
     * Each call builds a new activity, and screen is replaced, so nodes, type and click act on the
     * fragment shown last.
     */
    private fun show(fragment: Fragment) {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, since AppCompat views need an AppCompat theme when the
        // content is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // commitNow adds the fragment synchronously, so requireView works straight after.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        screen = fragment
        idle()
        // the PIN box takes the focus 100 ms (real time) after it is shown
        Thread.sleep(200)
        idle()
    }

    /**
     * Runs main-looper tasks due within the next 500 ms of Robolectric's clock, advancing it by
     * that much.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Gives up after 10 seconds without failing, leaving the caller's assertions to report it.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
    }

    /**
     * Collects every unmerged semantics node under each Compose root in the fragment's view tree,
     * depth first, so first in type and click picks the earliest match in tree order.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach { walk(it) } }
        fun views(v: View) {
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is ViewGroup) (0 until v.childCount).forEach { views(v.getChildAt(it)) }
        }
        views(screen.requireView())
        return out
    }

    private fun type(text: String) {
        // Targets the first node in tree order that has a SetText action.
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    private fun click(label: String) {
        // The label may sit on a child text node, so the loop climbs to the nearest node with a
        // click action; the assertion then fails with the label if that node is disabled.
        var n: SemanticsNode? = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        assertNull("$label is enabled", n!!.config.getOrNull(SemanticsProperties.Disabled))
        n.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun anEnteredNumberGetsACodeAndTheVerifiedCodeMarksThePhoneVerified() {
        appState.setCountryCode("GB")
        show(VerifyPhoneFragment())
        // With country GB, the typed national number is sent as +447700900123, as the request
        // check below shows.
        type("7700 900123")
        click("Continue")
        // The reply's verificationSid, VE-1, reaching the state marks the end of the request round
        // trip.
        until { appState.phoneVerificationSid.value != null }

        assertTrue(requests.single(), requests.single().contains("\"phone\":\"+447700900123\""))
        assertEquals("VE-1", appState.phoneVerificationSid.value)
        assertEquals("+447700900123", appState.phoneNumber.value)
        assertFalse(appState.phoneNumberVerified.value)

        show(CodeVerificationFragment())
        type("123456")
        click("Continue")
        until { appState.phoneCodeVerified.value }

        // The verify request carries code, phone and sid in that order.
        assertTrue(requests.last(), requests.last().contains("\"code\":\"123456\",\"phone\":\"+447700900123\",\"verificationSid\":\"VE-1\""))
        assertTrue(appState.phoneCodeVerified.value)
        // A verified code clears the stored sid.
        assertNull(appState.phoneVerificationSid.value)
    }

    @Test
    fun aRefusedRequestShowsTheGenericErrorAndARejectedCodeLeavesThePhoneUnverified() {
        appState.setCountryCode("GB")
        // Every request from here on gets this error until reply changes.
        reply = """{"data":null,"errors":[{"message":"refused"}]}"""
        show(VerifyPhoneFragment())
        type("7700 900123")
        click("Continue")
        until { (screen as VerifyPhoneFragment).viewModel.errorState.value != null }

        // The view model shows the app's generic error string, not the server's message.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.miridex.R.string.generic_error), (screen as VerifyPhoneFragment).viewModel.errorState.value)
        assertNull(appState.phoneVerificationSid.value)

        // Set by hand, since the refused request stored nothing.
        appState.setPhoneNumber("+447700900123")
        appState.setPhoneVerificationSid("VE-1")
        // A pending, invalid status: the code is rejected, so phoneCodeVerified stays false and
        // the sid is kept.
        reply = """{"data":{"phoneNumberVerificationVerify":{"__typename":"GQLPhoneNumberVerificationStatus","dateCreated":"2024-05-01T08:00:00Z",
            "dateUpdated":"2024-05-01T08:00:00Z","status":"pending","valid":false,"verificationSid":"VE-1","verifiedPhone":null}}}"""
        show(CodeVerificationFragment())
        type("000000")
        click("Continue")
        // continue comes back once the answer is in
        until { requests.size == 2 && (screen as CodeVerificationFragment).viewModel.isLoadingState.value == true }

        assertFalse(appState.phoneCodeVerified.value)
        assertEquals("VE-1", appState.phoneVerificationSid.value)
    }

    @Test
    fun aResentCodeLeavesTheContinueButtonShowingItsLabel() {
        // frames come with the clock, so a spinner left on does not draw forever
        ShadowChoreographer.setPaused(true)
        // Starts from a stored number and an older sid, so the resend can be seen replacing VE-0
        // with VE-1.
        appState.setPhoneNumber("+447700900123")
        appState.setPhoneVerificationSid("VE-0")
        show(CodeVerificationFragment())
        click("Resend code")
        // The resend gets the default request status, whose sid is VE-1.
        until { appState.phoneVerificationSid.value == "VE-1" }

        assertEquals("VE-1", appState.phoneVerificationSid.value)
        // no code is typed yet: continue stays off and shows its label, not progress
        assertTrue(nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" } })
    }
}
