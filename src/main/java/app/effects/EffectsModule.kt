package app.effects

import android.os.Handler
import android.os.Looper
import app.companion.KoinLazyComponentB
import app.reminder.PreDriveCheckListController
import app.scoring.NonScorableMonitor
import app.tripletap2.TrainingMonitor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app-side monitors that EffectCoordinator (ServiceDefinitions 17) resolves and starts, built as
 * ServiceDefinitions 0 and 7 build them, and the pre-drive checklist reminder's controller (11, with
 * the KoinLazyComponentB of 14 that it asks for). EffectCoordinator and its other monitors wait for the SDK
 * core, so the monitors in the build are started here, once, on the main thread right after Koin
 * has started (they read ApplicationState, whose preferences open the key store).
 */
val effectsModule = module {
    single { NonScorableMonitor() }
    single { TrainingMonitor(androidContext()) }
    single { PreDriveCheckListController(androidContext()) }
    single { KoinLazyComponentB() }
    single<List<Startable>>(createdAtStart = true) {
        val monitors = listOf<Startable>(get<TrainingMonitor>(), get<NonScorableMonitor>(), get<PreDriveCheckListController>())
        Handler(Looper.getMainLooper()).post { monitors.forEach { it.start() } }
        monitors
    }
}
