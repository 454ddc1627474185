package com.miridex.preferences

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * single gives one shared instance, so key setup and migration run once per Koin container.
 */
val preferencesModule = module { single<Preferences> { PreferencesImpl(androidContext()) } }

/** The preferences definition as ServiceModuleDefinitions kind 16 builds it: the store on the app's context. */
fun createPreferences(scope: Scope, parameters: ParametersHolder): Preferences = PreferencesImpl(scope.androidContext())
