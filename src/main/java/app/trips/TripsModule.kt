package app.trips

import app.companion.MainNavigationHandler
import app.pelvatia.ui.TripListViewModel
import app.trip3.KoinModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The trips slot of the start (ActionDispatcher kind 5): the module that KoinModule fills with
 * SettingsModuleLambda kind 18 (the trip sync, the trips, fleets and trip view models), and the
 * trip list's model.
 */
val tripsModule = module {
    includes(KoinModule.module)
    factory { TripListViewModel(androidContext(), get(), get(), get<MainNavigationHandler>()) }
}
