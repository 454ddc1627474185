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
import com.miridex.common.emergencyEvents.SOSModel
import com.miridex.common.emergencyEvents.TripleTapModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app-side monitors that EffectCoordinator (ServiceDefinitions 17) resolves, built as
 * ServiceDefinitions 0, 7 and 18 to 26 build them, and the coordinator itself, created once on the
 * main thread right after Koin has started (its monitors read ApplicationState, whose preferences
 * open the key store), which starts them; and the pre-drive checklist reminder's controller (11, with
 * the KoinLazyComponentB of 14 that it asks for), started with it, and the trip-engage sound's monitor (3), started likewise; the check-in timer (1), which the coordinator starts.
 */
val effectsModule = module {
    single { NonScorableMonitor() }
    single { TrainingMonitor(androidContext()) }
    single { ActiveEventHandler() }
    single { SoundAlarmHandler(androidContext()) }
    single { PotentialCrashEventHandler(androidContext()) }
    single { SosAction(androidContext(), get<SOSModel>()) }
    single { AlertSoundResolver(androidContext(), get<TripleTapModel>()) }
    single { TripleTapController(androidContext()) }
    single { TrainingSession() }
    single { TrainingResultObserver(androidContext()) }
    single { EffectCoordinator() }
    single { PreDriveCheckListController(androidContext()) }
    single { KoinLazyComponentB() }
    single { TripEngageMonitor(androidContext()) }
    single { CheckInViewModel() }
    single<Handler>(createdAtStart = true) {
        // A Koin stopped before the post runs (an app torn down at once) starts nothing.
        val scope = this
        Handler(Looper.getMainLooper()).apply { post {
            if (scope.isNotClosed()) {
                scope.get<EffectCoordinator>()
                scope.get<PreDriveCheckListController>().start()
                scope.get<TripEngageMonitor>().start()
            }
        } }
    }
}
