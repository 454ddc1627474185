package app.profile

import org.koin.dsl.module

/**
 * The profile slot of the start (ActionDispatcher kind 5). JsonConfigHolder fills it with
 * UiSetupFunction kind 15 (the profile's four screens); it stays empty until that hub compiles.
 */
val profileModule = module { }
