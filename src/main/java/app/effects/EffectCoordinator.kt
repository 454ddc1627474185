package app.effects

import alarm.AlarmEffect
import app.alert.AlertSoundResolver
import timber.log.Timber
import app.checkin.CheckInViewModel
import com.miridex.common.ApplicationState
import app.emergency2.ActiveEventHandler
import app.emergency2.PotentialCrashEventHandler
import app.emergency2.SoundAlarmHandler
import app.emergency.EmergencyServiceBase
import eventmonitor.EventMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import launch.LaunchTask
import monitoring.MonitoringService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.scoring.NonScorableMonitor
import sdk.SdkAction
import sdk.SdkStartup
import secondarysession.SecondaryTrainingSession
import app.sdk.SessionStore
import app.sos.SosAction
import startup.StartupTask
import training.Training
import training.TrainingStartup
import training.TrainingWatcher
import app.tripletap2.TrainingSession
import app.tripletap.TripleTapController

/**
 * Collaborators are resolved through Koin and started once, in a fixed order, when this
 * coordinator is constructed.
 */
class EffectCoordinator : KoinComponent {

    val appStateLazy: Lazy<ApplicationState> = inject()

    val initializers: List<Startable>
    val effects: List<EmergencyServiceBase>

    init {
        // Each delegate resolves lazily, so lookups happen when the lists below first read them,
        // in that order.
        val trainingSession by inject<TrainingSession>()
        val activeEvent by inject<ActiveEventHandler>()
        val potentialCrash by inject<PotentialCrashEventHandler>()
        val soundAlarm by inject<SoundAlarmHandler>()
        val alarm by inject<AlarmEffect>()
        val sos by inject<SosAction>()
        val alert by inject<AlertSoundResolver>()
        val tripleTap by inject<TripleTapController>()
        val trainingStartup by inject<TrainingStartup>()
        val trainingWatcher by inject<TrainingWatcher>()
        val checkIn by inject<CheckInViewModel>()
        val trainingSessionTwo by inject<SecondaryTrainingSession>()
        val nonScorable by inject<NonScorableMonitor>()
        val sessionStore by inject<SessionStore>()
        val event by inject<EventMonitor>()
        val monitoringService by inject<MonitoringService>()
        val training by inject<Training>()
        val sdkStartup by inject<SdkStartup>()
        val sdkAction by inject<SdkAction>()
        val startupTask by inject<StartupTask>()
        val launchTask by inject<LaunchTask>()

        // These two are only resolved and held here; finalList leaves them out, so they are never
        // started by this class.
        initializers = listOf<Startable>(
            training,
            sdkAction
        )

        effects = listOf<EmergencyServiceBase>(
            activeEvent,
            potentialCrash,
            soundAlarm,
            alarm,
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
        val finalList = (listOf<Startable>(sessionStore).asSequence() + effects + trainingSession + event +
                monitoringService + userInteractionExecutors + genericExecutors + trainingStartup +
                trainingWatcher + sdkStartup + startupTask + launchTask).toList()

        Timber.d(null as String?)
        // If a start() throws, init aborts, the components after it stay unstarted and the
        // constructor fails.
        for (component in finalList) {
            component.start()
        }

        // Emitted values are discarded. SupervisorJob keeps a failure in this collection from
        // cancelling other children of the scope.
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

        // Tasks are compared with equals. Effects sharing the given effect's task, including the
        // effect itself, are kept. With five effects where alarm and alert share the task, three
        // are cancelled.
        effects
            .filterNot { it.getEventModel() == effect.getEventModel() }
            .forEach { emergencyEffect ->
                emergencyEffect.getEventModel().cancel()
            }
    }
}
