package app.home

import app.pelvatia.ui.UiSetupFunction
import repository.UserTripRepository
import org.koin.dsl.module

/**
 * The home screen's part of the start (ActionDispatcher kind 5's homeModule): the header's message
 * badge, and UiSetupFunction kind 26's home screen and sensor chart state.
 */
val homeModule = module {
    single { UserTripRepository(get()) }
    UiSetupFunction(26)(this)
}
