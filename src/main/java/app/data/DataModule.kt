package app.data

import org.koin.dsl.module

/** The data slot of the start (ActionDispatcher kind 5). No file shows what it registers, so it is empty. */
val dataModule = module { }
