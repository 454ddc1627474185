package app.location

import org.koin.dsl.module

/** The location slot of the start (ActionDispatcher kind 5). No file shows what it registers, so it is empty. */
val locationModule = module { }
