package com.miridex.preferences

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * single gives one shared instance, so key setup and migration run once per Koin container.
 */
val preferencesModule = module { single<Preferences> { PreferencesImpl(androidContext()) } }
