package app.home

import repository.UserTripRepository
import org.koin.dsl.module

/**
 * The home screen's part of the start (ActionDispatcher kind 5's homeModule): the header's message
 * badge.
 */
val homeModule = module {
    single { UserTripRepository(get()) }
}
