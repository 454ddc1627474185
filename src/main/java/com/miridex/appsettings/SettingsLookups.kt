package com.miridex.appsettings

import android.content.ComponentCallbacks
import com.miridex.common.ApplicationState
import org.koin.android.ext.android.get

/**
 * The lookups that the settings pages make by name from their lazy fields: the app state from
 * Koin, and the hub's view model built over it.
 */
fun ComponentCallbacks.applicationState(): ApplicationState = get()

fun ComponentCallbacks.settingsViewModel(): AppSettingViewModel = AppSettingViewModel(get(), get())
