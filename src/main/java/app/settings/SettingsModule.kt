package app.settings

import app.settings.ui.DependencyNameViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The acknowledgement page's dependency names, as SettingsModuleLambda kind 0 registers them. */
val settingsModule = module {
    single { DependencyNameViewModel(androidContext()) }
}
