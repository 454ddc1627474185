package app.trips

import app.pelvatia.ui.UiSetupFunction
import app.trip3.KoinModule
import org.koin.dsl.module

/**
 * The trips slot of the start (ActionDispatcher kind 5): the module that KoinModule fills with
 * SettingsModuleLambda kind 18 (the trip sync, the trips, fleets and trip view models), and
 * UiSetupFunction kind 1's trip screens and the trip list's model.
 */
val tripsModule = module {
    includes(KoinModule.module)
    UiSetupFunction(1)(this)
}
