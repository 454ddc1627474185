package app.settings

import app.settings.ui.AppModules

/**
 * The settings slot of the start (ActionDispatcher kind 5): the module that AppModules fills with
 * SettingsModuleLambda kind 0 (the settings hub's fragment, the acknowledgement page's dependency names).
 */
val settingsModule = AppModules.settingsModule
