package app.effects

import android.os.Handler
import android.os.Looper
import app.alert.AlertSoundResolver
import app.emergency2.ActiveEventHandler
import app.emergency2.PotentialCrashEventHandler
import app.emergency2.SoundAlarmHandler
import app.companion.KoinLazyComponentB
import app.reminder.PreDriveCheckListController
import app.scoring.NonScorableMonitor
import app.sos.SosAction
import app.tripletap.TripleTapController
import app.tripletap2.TrainingMonitor
import app.trip.engage.TripEngageMonitor
import app.checkin.CheckInViewModel
import app.tripletap2.TrainingResultObserver
import app.tripletap2.TrainingSession
import app.companion.ServiceDefinitions
import app.sessionstate.SessionManager
import app.trip.TripStateManager
import org.koin.core.definition.Definition
import org.koin.dsl.module

/**
 * The app-side monitors that EffectCoordinator (ServiceDefinitions 17) resolves, ServiceDefinitions
 * 0, 7 and 18 to 26, and the coordinator itself, created once on the
 * main thread right after Koin has started (its monitors read ApplicationState, whose preferences
 * open the key store), which starts them; and the pre-drive checklist reminder's controller (11, with
 * the KoinLazyComponentB of 14 that it asks for), started with it, and the trip-engage sound's monitor (3), started likewise; the check-in timer (1), which the coordinator starts;
 * the session manager (6), started likewise, which runs the trips subscription while signed in and clears the
 * user's messages and work at log-out, with the trip state manager (4) that it stops then.
 */
val effectsModule = module {
    single(definition = ServiceDefinitions(0) as Definition<NonScorableMonitor>)
    single(definition = ServiceDefinitions(7) as Definition<TrainingMonitor>)
    single(definition = ServiceDefinitions(18) as Definition<ActiveEventHandler>)
    single(definition = ServiceDefinitions(19) as Definition<SoundAlarmHandler>)
    single(definition = ServiceDefinitions(20) as Definition<PotentialCrashEventHandler>)
    single(definition = ServiceDefinitions(22) as Definition<SosAction>)
    single(definition = ServiceDefinitions(23) as Definition<AlertSoundResolver>)
    single(definition = ServiceDefinitions(24) as Definition<TripleTapController>)
    single(definition = ServiceDefinitions(25) as Definition<TrainingSession>)
    single(definition = ServiceDefinitions(26) as Definition<TrainingResultObserver>)
    single(definition = ServiceDefinitions(17) as Definition<EffectCoordinator>)
    single(definition = ServiceDefinitions(11) as Definition<PreDriveCheckListController>)
    single(definition = ServiceDefinitions(14) as Definition<KoinLazyComponentB>)
    single(definition = ServiceDefinitions(3) as Definition<TripEngageMonitor>)
    single(definition = ServiceDefinitions(1) as Definition<CheckInViewModel>)
    single(definition = ServiceDefinitions(4) as Definition<TripStateManager>)
    single(definition = ServiceDefinitions(6) as Definition<SessionManager>)
    single<Handler>(createdAtStart = true) {
        // A Koin stopped before the post runs (an app torn down at once) starts nothing.
        val scope = this
        Handler(Looper.getMainLooper()).apply { post {
            if (scope.isNotClosed()) {
                scope.get<EffectCoordinator>()
                scope.get<PreDriveCheckListController>().start()
                scope.get<TripEngageMonitor>().start()
                scope.get<SessionManager>().start()
            }
        } }
    }
}
