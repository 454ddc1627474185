/*
 * Runs emergency flows through the whole app, started by startEmergencyApp for a chosen fleet type
 * with a signed-in user on the home screen. Each test takes models and handlers from Koin and
 * triggers an event: an SOS request, a detected crash or triple tap, a debug-screen button, or a
 * training tap. It then steps the main looper's clock with later, or polls the looper until a
 * state flow or the navigator reaches the expected value. Countdowns and alert windows are
 * therefore counted in main-looper seconds, not real time.
 */
package app.emergency

import android.os.Looper
import app.calretor.event.CrashEventRecord
import app.car.SdkCore
import app.companion.MainNavigationHandler
import app.ecall.ui.SosRequestAction
import app.emergency2.EmergencyEventFilter
import app.emergency2.SoundAlarmHandler
import app.events3.TripEventDispatcher
import app.tripletap.TripleTapController
import com.miridex.common.ApplicationState
import com.miridex.common.ApplicationState.FleetFeatures
import com.miridex.common.emergencyEvents.EmergencyEvent
import com.miridex.common.emergencyEvents.EmergencyEventType
import com.miridex.common.emergencyEvents.PostProcessingState
import com.miridex.common.emergencyEvents.PotentialCrashModel
import com.miridex.common.emergencyEvents.ProcessingState
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import com.miridex.common.ui.clickText
import com.miridex.common.ui.showsText
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import trip.model.EventType
import trip.model.TransportMode

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmergenciesTest {
    /**
     * With lazy application loading, the first read creates the application. startEmergencyApp
     * makes that read after it installs the fake key store.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Set by start. Before that it is null, and so is activity, which is why the tests use
     * activity!! only after starting.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val activity get() = controller?.get()

    @After
    fun tearDown() {
        // Destroyed, so that no screen's countdown outlives the test (Compose's main dispatcher is shared).
        destroyActivities()
        // Koin and WorkManager are process-wide, so they are stopped and reset before the next
        // test's application.
        stopKoin()
        resetWorkManager()
    }

    /**
     * Keeps the activity controller for activity and teardown, and returns the navigator to the
     * test.
     */
    private fun start(fleet: FleetFeatures): MainNavigationHandler =
        startEmergencyApp(fleet).also { controller = it.first }.second

    @Test
    fun anSosCountsDownThenAlertsPastTheRefusingLicenceAndEndsHome() {
        val navigator = start(FleetFeatures.PersonalSafety)
        val sos = GlobalContext.get().get<SOSModel>()

        SosRequestAction(sos, 0).invoke()
        navigator.awaitDestination(R.id.showSOSFragment)
        assertTrue(showsText(activity!!.window.decorView, app.getString(R.string.sos_alert_countdown)))

        // 11 s on the looper's clock passes the 10 s countdown. The post state must then become
        // CONTINUE_TO_ALERT, and the fall screen must open.
        later(11)
        pollMainLooper { sos.getStateFlow().value.postState.takeIf { it == PostProcessingState.CONTINUE_TO_ALERT } }
        navigator.awaitDestination(R.id.showFallFragment)
        assertTrue(showsText(activity!!.window.decorView, app.getString(R.string.route_detail_text)))

        // The alert's window ends 10 s after the countdown.
        later(21)
        // 11 + 21 = 32 s from the request, well past the 20 s mark where the alert window ends, so
        // the event is completed and the app is home.
        navigator.awaitDestination(R.id.homeFragment)
        assertEquals(ProcessingState.Completed, sos.getStateFlow().value.state)
    }

    @Test
    fun aResumedCountdownRunsFromTheEventTimeAndItsAlertWindowFollows() {
        start(FleetFeatures.PersonalSafety)
        val sos = GlobalContext.get().get<SOSModel>()
        fun processing(ago: Long) = sos.setEmergencyEvent(
            EmergencyEvent(timestamp = System.currentTimeMillis() - ago, eventType = EmergencyEventType.SOS, state = ProcessingState.Processing, silenced = false)
        )

        // 8 s into a 10 s countdown: 2 s are left.
        processing(8_000)
        // After 1 s, 1 s of the countdown is left, so the event is still Processing. After 2 s
        // more, 11 s have passed since its timestamp, which is past the end.
        later(1)
        assertEquals(ProcessingState.Processing, sos.getStateFlow().value.state)
        later(2)
        pollMainLooper { sos.getStateFlow().value.postState.takeIf { it == PostProcessingState.CONTINUE_TO_ALERT } }

        // Past the countdown but inside the 10 s window after it: the event alerts at once.
        sos.cancel()
        // 15 s back is the 10 s countdown plus 5 s into the window.
        processing(15_000)
        pollMainLooper { sos.getStateFlow().value.state.takeIf { it == ProcessingState.PostProcessing } }

        // Past the window too: the event is over.
        sos.cancel()
        // 25 s back is 5 s past the window, which ends 20 s after the timestamp.
        processing(25_000)
        pollMainLooper { sos.getStateFlow().value.state.takeIf { it == ProcessingState.Completed } }
    }

    @Test
    fun theFilterTakesEventsByFleetTypeAndSeverity() {
        // Started as TelematicsOnly, but every check below sets its own fleet type on the shared
        // ApplicationState before filtering.
        start(FleetFeatures.TelematicsOnly)
        val state = GlobalContext.get().get<ApplicationState>()
        // Builds a potential crash with the given severity and transport mode, and asks the filter
        // whether the app handles it under that fleet type.
        fun handled(fleet: FleetFeatures, severity: Double, mot: TransportMode = TransportMode.Unknown): Boolean {
            state.setFleetFeatures(fleet)
            return EmergencyEventFilter.isEventHandled(
                EmergencyEvent(eventType = EmergencyEventType.PotentialCrash, crashSeverity = severity, motType = mot), state,
            )
        }

        // TelematicsOnly takes no crash, even at 1.0. PersonalSafety takes 0.5 but not 0.0. Fnol
        // takes 0.0 but not a negative severity.
        assertFalse(handled(FleetFeatures.TelematicsOnly, 1.0))
        assertTrue(handled(FleetFeatures.PersonalSafety, 0.5))
        assertFalse(handled(FleetFeatures.PersonalSafety, 0.0))
        assertTrue(handled(FleetFeatures.Fnol, 0.0))
        assertFalse(handled(FleetFeatures.Fnol, -1.0))
        // Out of bounds, PersonalSafety drops even a full-severity crash, while Fnol still takes
        // it.
        state.setOutOfBounds(true)
        assertFalse(handled(FleetFeatures.PersonalSafety, 1.0))
        assertTrue(handled(FleetFeatures.Fnol, 1.0))
    }

    @Test
    fun anUnansweredCrashAlertsAfterItsFleetsCountdown() {
        start(FleetFeatures.Fnol)
        val crash = GlobalContext.get().get<PotentialCrashModel>()

        crash.potentialCrashDetected("crash-1", System.currentTimeMillis(), 0.5)
        pollMainLooper { crash.getStateFlow().value.state.takeIf { it == ProcessingState.Processing } }
        // 50 s is inside the minute. The 11 s that follow bring it to 61 s, past it.
        later(50)
        assertEquals(ProcessingState.Processing, crash.getStateFlow().value.state)
        // A FNOL fleet gives a medium crash one minute; then the user is taken to need help.
        later(11)
        pollMainLooper { crash.getStateFlow().value.state.takeIf { it == ProcessingState.Completed } }
        assertEquals(PostProcessingState.CONTINUE_TO_ALERT, crash.getStateFlow().value.postState)
    }

    @Test
    fun theFnolAlarmPlaysTwiceAtMost() {
        start(FleetFeatures.Fnol)
        val crash = GlobalContext.get().get<PotentialCrashModel>()
        val handler = GlobalContext.get().get<SoundAlarmHandler>()

        // startEmergencyApp gives every sound a 1000 ms media info, so the shadow player can
        // prepare and play.
        crash.potentialCrashDetected("crash-2", System.currentTimeMillis(), 1.0)
        // The player's prepared event plays it a first time.
        val player = shadowOf(pollMainLooper { handler.mediaPlayer })
        pollMainLooper { player.state.takeIf { it == ShadowMediaPlayer.State.STARTED } }
        // The first completion restarts playback, and the second leaves the player completed. So
        // the alarm plays twice and then stops.
        player.invokeCompletionListener()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        player.invokeCompletionListener()
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player.state)
    }

    @Test
    fun aCrashSimulatedOnTheDebugScreenOpensTheCrashAlertWhichTheUserCancels() {
        val navigator = start(FleetFeatures.PersonalSafety)
        // Opens the debug screen directly through the navigator, then drains the looper so its
        // buttons are composed before the click.
        navigator.navigateToDestination(R.id.debugInfoFragment, null)
        idleMainLooper()

        clickText(activity!!.window.decorView, "Simulate potential crash (medium)")
        navigator.awaitDestination(R.id.userInteractionFragment)
        // While the crash is handled, its entry in the processing-state map is true. After the
        // user confirms, it turns false and the post state is OK_TO_CANCEL.
        assertEquals(true, app.appState.emergencyEventProcessingStates.value[EmergencyEventType.PotentialCrash])
        val confirm = app.getString(R.string.button_confirm_maps)
        assertTrue(showsText(activity!!.window.decorView, confirm))

        clickText(activity!!.window.decorView, confirm)
        navigator.awaitDestination(R.id.homeFragment)
        val crash = GlobalContext.get().get<PotentialCrashModel>().getStateFlow().value
        assertEquals(PostProcessingState.OK_TO_CANCEL, crash.postState)
        assertEquals(false, app.appState.emergencyEventProcessingStates.value[EmergencyEventType.PotentialCrash])
    }

    @Test
    fun theSdksTripleTapBeepsAndEndsTheTripleTapTimeAndATripleTapEventOpensItsCountdown() {
        val navigator = start(FleetFeatures.PersonalSafety)
        val appState = app.appState
        val controller = GlobalContext.get().get<TripleTapController>()
        // Waits until the controller's callback is registered with the SDK, since a tap notified
        // earlier would reach no delegate.
        pollMainLooper { SdkCore.instance.delegates.contains(controller.appStateCallback).takeIf { it } }
        // A triple-tap time open for one minute. The detected tap must end it by setting it to 0.
        appState.setTripleTapUntil(System.currentTimeMillis() + 60_000)

        SdkCore.instance.notifyDelegates { it.onTripleTapDetected() }
        // 2 s covers the one-second delay before the beep plus its 1000 ms media length, so the
        // player has completed.
        later(2)
        // the beep was played a second after the tap
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(pollMainLooper { controller.mediaPlayer }).state)
        assertEquals(0L, appState.tripleTapUntil.value)

        // A triple-tap event from the model opens the SOS countdown, and the screen's
        // emergencyEventReason argument must be 2.
        GlobalContext.get().get<TripleTapModel>().tripleTapDetected("tap-1", System.currentTimeMillis())
        navigator.awaitDestination(R.id.showSOSFragment)
        assertEquals(2, navigator.navController!!.currentBackStackEntry!!.arguments!!.getInt("emergencyEventReason"))
        assertTrue(appState.emergencyEventProcessingStates.value.values.any { it })
    }

    @Test
    fun aTapDuringTheTrainingWindowEndsInTheSuccessScreenAtTheWindowsEnd() {
        val navigator = start(FleetFeatures.PersonalSafety)
        val appState = app.appState
        navigator.navigateToSecondaryMenu()
        idleMainLooper()

        // Starting training opens the training screen. A TAP_DETECTION event dispatched there must
        // store result 2.
        clickText(activity!!.window.decorView, app.getString(R.string.training_start))
        navigator.awaitDestination(R.id.tripleTapTrainingOnFragment)
        TripEventDispatcher.getInstance().dispatch(CrashEventRecord(EventType.TAP_DETECTION))
        pollMainLooper { appState.tripleTapTrainingResult.value.takeIf { it == 2 } }

        // A window that ends now: its end opens the stored result.
        appState.setTripleTapTrainingUntil(System.currentTimeMillis() + 200)
        navigator.awaitDestination(R.id.tripleTapTrainingSuccessfulFragment)
    }
}
