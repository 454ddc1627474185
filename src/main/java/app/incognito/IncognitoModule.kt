package app.incognito

import app.alrirex.ui.VacationLoadState
import app.ecall.ui.DispatchLambda2
import org.koin.core.module.Module

/** The vacation screen's state as the calendar sets it when a day is picked (DIRTY). */
typealias EditState = VacationLoadState

/**
 * The incognito slot of the start (ActionDispatcher kind 5): work schedule and vacation programming,
 * the module that DispatchLambda2 kind 9 fills (the two view models and the sync managers that send
 * their changes and queue the mutation workers, as ServiceModuleDefinitions 0-3 build them).
 */
val incognitoModule = Module(false).also { DispatchLambda2(9).invoke(it) }
