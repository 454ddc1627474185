package app.debug

import org.koin.dsl.module

/** The debug slot of the start (ActionDispatcher kind 5). No file shows what it registers, so it is empty. */
val debugModule = module { }
