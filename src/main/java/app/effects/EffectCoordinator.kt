/*
 * Builds and starts the app's emergency, alert, training, check-in and scoring components once,
 * when the coordinator is constructed. The init block resolves each dependency from Koin and
 * groups them into lists. It then starts every member of one combined list in a fixed order, and
 * finally subscribes to the foreground state. The `effects` list is kept as a field so that
 * `cancelMatchingEffects` can later cancel the event models of the effects that do not share the
 * given effect's model.
 */
package app.effects

import app.alert.AlertSoundResolver
import timber.log.Timber
import com.miridex.common.ApplicationState
import app.emergency2.ActiveEventHandler
import app.emergency2.PotentialCrashEventHandler
import app.emergency2.SoundAlarmHandler
import app.emergency.EmergencyServiceBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.scoring.NonScorableMonitor
import app.tripletap2.TrainingResultObserver as SecondaryTrainingSession
import app.sos.SosAction
import app.tripletap2.TrainingMonitor as TrainingWatcher
import app.tripletap2.TrainingSession
import app.tripletap.TripleTapController
import app.checkin.CheckInViewModel as CheckIn

/**
 * All wiring and startup happen in the constructor, so creating a second instance starts every
 * component again.
 */
class EffectCoordinator : KoinComponent {

    /**
     * Resolved only when `.value` is read at the end of init, after every component has been
     * started.
     */
    val appStateLazy: Lazy<ApplicationState> = inject()

    val initializers: List<Startable>
    /**
     * Holds exactly the four emergency handlers, and it is the only list that
     * `cancelMatchingEffects` scans.
     */
    val effects: List<EmergencyServiceBase>

    init {
        // Each `by inject` local is lazy and is resolved on first read, which here happens while
        // the lists below are built.
        val trainingSession by inject<TrainingSession>()
        val activeEvent by inject<ActiveEventHandler>()
        val potentialCrash by inject<PotentialCrashEventHandler>()
        val soundAlarm by inject<SoundAlarmHandler>()
        val sos by inject<SosAction>()
        val alert by inject<AlertSoundResolver>()
        val tripleTap by inject<TripleTapController>()
        val trainingWatcher by inject<TrainingWatcher>()
        val checkIn by inject<CheckIn>()
        val trainingSessionTwo by inject<SecondaryTrainingSession>()
        val nonScorable by inject<NonScorableMonitor>()

        // The two it held (Training, SdkAction) are only resolved, never started by this class.
        initializers = listOf<Startable>()

        effects = listOf<EmergencyServiceBase>(
            activeEvent,
            potentialCrash,
            soundAlarm,
            alert
        )

        val genericExecutors = listOf<Startable>(
            trainingSessionTwo,
            nonScorable,
        )

        val userInteractionExecutors = listOf<Startable>(
            sos,
            tripleTap,
            checkIn
        )

        // The initializers are not started here.
        val finalList = (effects.asSequence() + trainingSession +
                userInteractionExecutors + genericExecutors +
                trainingWatcher).toList()

        Timber.d(null as String?)
        // The start order is the four effects, then `trainingSession`, then sos, tripleTap and
        // checkIn, then trainingSessionTwo and nonScorable, and finally trainingWatcher.
        for (component in finalList) {
            component.start()
        }

        // Collection runs on the main dispatcher in a scope created here and held by no field, so
        // nothing in this class cancels it, and the empty `onEach` ignores each value.
        appStateLazy.value.isForeground()
            .onEach { }
            .launchIn(CoroutineScope(Dispatchers.Main + SupervisorJob()))
    }

    // Cancels every effect whose task differs from the given effect's task.
    fun cancelMatchingEffects(
        effect: EmergencyServiceBase
    ) {
        effect.toString()
        Timber.d(null as String?)

        // The match uses `==` on the event models; for example, if two of the four effects return
        // a model equal to the argument's, only the other two models are cancelled.
        effects
            .filterNot { it.getEventModel() == effect.getEventModel() }
            .forEach { emergencyEffect ->
                emergencyEffect.getEventModel().cancel()
            }
    }
}
