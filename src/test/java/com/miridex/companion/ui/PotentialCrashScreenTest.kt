/*
 * Runs the full MainApplication in a signed-in, personal-safety state and reports a potential
 * crash through the Koin-provided PotentialCrashModel. It then checks that the app navigates to
 * the user-interaction screen and that tapping confirm moves the model to post-processing with
 * OK_TO_CANCEL. The confirm button is found by walking the Compose semantics tree for its text,
 * then climbing parents until one carries a click action. tearDown stops Koin and resets
 * WorkManager, so the next test's application starts from scratch.
 */
package com.miridex.companion.ui

import com.miridex.companion.idleMainLooper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.companion.MainNavigationHandler
import com.miridex.common.ApplicationState
import com.miridex.common.ApplicationState.LoggedInState
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.common.ui.semanticsNodes
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.companion.destroyActivities
import com.miridex.companion.startActivity
import com.miridex.companion.R
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PotentialCrashScreenTest {
    @After
    fun tearDown() {
        // Destroyed, so that the screen's countdown does not outlive the test.
        destroyActivities()
        // Koin refuses to start while a context is running, so it is stopped here for the next
        // test's application.
        stopKoin()
        resetWorkManager()
    }

    @Test
    fun aPotentialCrashOpensTheAlertScreenAndConfirmingGivesOkToCancel() {
        // Installed before the application state is touched, so key-store-backed storage works
        // under Robolectric.
        FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.appState.setLoggedInStatus(LoggedInState.LoggedIn)
        // A personal-safety fleet handles crash events (EmergencyEventFilter).
        app.appState.setFleetFeatures(ApplicationState.FleetFeatures.PersonalSafety)
        // Busy-waits, with no timeout, until the state stops ignoring emergency events after the
        // login and fleet settings above.
        while (app.appState.ignoreEmergencyEvents.value) Thread.sleep(10)
        val activity = startActivity(MainActivity::class.java).get()
        idleMainLooper()
        val model = GlobalContext.get().get<PotentialCrashModel>()

        // Reporting the crash and then marking it as processed is what makes the states map hold
        // true for PotentialCrash, as checked below.
        model.potentialCrashDetected("crash-1", System.currentTimeMillis(), 0.5)
        model.setEmergencyEventIsBeingProcessed()
        idleMainLooper()

        val navigator = GlobalContext.get().get<MainNavigationHandler>()
        assertEquals(R.id.userInteractionFragment, navigator.navController!!.currentDestination!!.id)
        assertEquals(true, app.appState.emergencyEventProcessingStates.value[EmergencyEventType.PotentialCrash])
        val confirm = app.getString(R.string.button_confirm_maps)
        // first throws if no node shows the confirm string.
        var node = semanticsNodes(activity.window.decorView).first {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == confirm } == true
        }
        // Climbs from the text node to the nearest node, itself included, with a click action;
        // parent!! throws if the root is passed without one.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        // A positive height shows the button is laid out, not only present in the tree.
        assertTrue(node.size.height > 0)
        node.config[SemanticsActions.OnClick].action!!.invoke()

        // No looper idling happens between the click and these reads, so they rely on the click
        // updating the state flow at once.
        assertEquals(ProcessingState.PostProcessing, model.getStateFlow().value.state)
        assertEquals(PostProcessingState.OK_TO_CANCEL, model.getStateFlow().value.postState)
    }
}
