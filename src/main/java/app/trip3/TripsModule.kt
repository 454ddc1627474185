package app.trip3

import app.companion.MainNavigationHandler
import app.pelvatia.ui.TripListViewModel
import app.sync.GraphqlKoinModule
import app.sync.GraphqlKoinModuleAlt
import app.sync.TripSyncManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The trips part of the start (SettingsModuleLambda kind 18, whose R8 hub is out of the build):
 * the trip sync, the trips, fleets and trip-detail view models, the app-version check's model, and
 * the trip list's model.
 */
val tripsModule = module {
    single { TripSyncManager(androidContext(), get()) }
    single { TripsViewModel(get(), get(), get()) }
    single { GraphqlKoinModuleAlt(androidContext(), get()) }
    single { FleetsViewModel(get(), get()) }
    single { TripDetailViewModel(get()) }
    single { TripViewModel(get(), get()) }
    single { GraphqlKoinModule(androidContext(), get()) }
    factory { TripListViewModel(androidContext(), get(), get(), get<MainNavigationHandler>()) }
}
