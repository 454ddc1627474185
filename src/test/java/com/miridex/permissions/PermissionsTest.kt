/*
 * Drives MainActivity's permission onboarding for a signed-in user by answering each Compose
 * dialog and then the system prompt it triggers. The test sets the logged-in status before
 * starting the activity and reads every dialog through the semantics tree of the latest dialog's
 * window. Each tap invokes the click action of the node that holds the label. Each grant both adds
 * the permission to the shadow application and delivers a result to the activity, so the
 * onboarding's next step finds the permission held. Teardown clears activities, Koin and
 * WorkManager so the next test starts with a fresh application.
 */
package com.miridex.permissions

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import com.miridex.R
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import com.miridex.preferences.Preferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The permission onboarding that MainActivity's routing opens for a signed-in user without permissions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PermissionsTest {
    companion object {
        /** Before the application, whose start reads the stored session. */
        @BeforeClass
        @JvmStatic
        fun keyStore() = FakeAndroidKeyStore.install()
    }

    /**
     * Undoes state that outlives one test: open activities, the global Koin context and the
     * WorkManager singleton. Koin's startKoin throws if a context is already running, so stopKoin
     * is needed before the next application starts.
     */
    @After
    fun tearDown() {
        destroyActivities()
        stopKoin()
        resetWorkManager()
    }

    /**
     * Every wait in this test passes the same 1_000 to idleMainLooper.
     */
    private fun idle() = idleMainLooper(1_000)

    /**
     * Only the most recently shown dialog is read, so each check sees the dialog opened by the
     * step before it.
     */
    private fun dialogTexts(): List<SemanticsNode> =
        semanticsNodes(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * The title is the first text found among the dialog's nodes in tree order. firstNotNullOf
     * throws if no node carries any text.
     */
    private fun dialogTitle(): String =
        dialogTexts().firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }

    /**
     * A label usually belongs to a child of the clickable node, so holds recurses into children.
     * The first clickable node whose subtree holds the exact text is the one clicked.
     */
    private fun tap(text: String) {
        fun holds(n: SemanticsNode): Boolean =
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any { holds(it) }
        dialogTexts().first { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Idles after the click so the dialog's next state is composed before the caller reads it.
        idle()
    }

    /** Answers the system's permission prompt as the device would, granting what it asks. */
    private fun grant(activity: Activity, permission: String) {
        // The permission request shows up as an activity started for result. The assertion checks
        // that exactly one permission, the expected one, was requested.
        val prompt = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(permission), prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.toList())
        // Granting on the shadow application makes later permission checks report the permission
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        // Feeds back the result the system would send, using the same request intent and a
        // PERMISSION_GRANTED entry for the single permission.
        shadowOf(activity).receiveResult(
            prompt.intent, Activity.RESULT_OK,
            Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(permission))
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)),
        )
        idle()
    }

    @Test
    fun theDialogsComeOneAtATimeInOrderAndTheSkippedOneLetsTheOnboardingGoOn() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // Set before startActivity because MainActivity's routing decides where to go when it
        // opens.
        app.appState.setLoggedInStatus(LoggedInState.LoggedIn)
        val activity = startActivity(MainActivity::class.java).get()
        idle()
        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        assertEquals(R.id.alertsFragment, navigator.navController!!.currentDestination!!.id)

        // Each title is asserted before its Allow tap and grant. Together these prove the order:
        // activity recognition, then fine location, then background location.
        assertEquals(app.getString(R.string.permission_title), dialogTitle())
        tap(app.getString(R.string.permission_allow))
        grant(activity, Manifest.permission.ACTIVITY_RECOGNITION)

        assertEquals(app.getString(R.string.fine_location_title), dialogTitle())
        tap(app.getString(R.string.permission_allow))
        grant(activity, Manifest.permission.ACCESS_FINE_LOCATION)

        assertEquals(app.getString(R.string.background_location_title), dialogTitle())
        tap(app.getString(R.string.permission_allow))
        grant(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

        // The fourth dialog is skipped rather than granted, yet the routing still moves on.
        assertEquals(app.getString(R.string.permission_skip_title), dialogTitle())
        tap(app.getString(R.string.permission_skip))

        // A fleet that is not personal safety needs no data-sharing consent: the routing goes on to
        // the phone entry, and the skip is kept for the next start.
        assertEquals(R.id.tripOrMapFragment, navigator.navController!!.currentDestination!!.id)
        // permissionsGranted reads true even though the last dialog was skipped.
        assertTrue(app.appState.permissionsGranted.value)
        assertTrue(GlobalContext.get().get<Preferences>().getBoolean("skippedNotificationPermissions"))
    }
}
