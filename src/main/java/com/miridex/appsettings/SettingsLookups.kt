package com.miridex.appsettings

import android.content.ComponentCallbacks
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.miridex.common.ApplicationState
import org.koin.android.ext.android.get

/**
 * The lookups that the settings pages make by name from their lazy fields: the app state from
 * Koin, and the hub's view model built over it.
 */
fun ComponentCallbacks.applicationState(): ApplicationState = get()

fun ComponentCallbacks.settingsViewModel(): AppSettingViewModel = AppSettingViewModel(get(), get())

fun ComponentCallbacks.settings(): AppSettings = settingsViewModel().state.value

/** Names [destinationId], the page that this one is opened from, as its back stack entry. */
fun <T : Fragment> T.addNavTo(destinationId: Int): T = apply {
    arguments = (arguments ?: Bundle()).apply { putInt(NAV_FROM, destinationId) }
}

/** Shows [fragment] in this page's container, in its place; Back returns here. */
fun Fragment.navigateTo(fragment: Fragment) {
    parentFragmentManager.beginTransaction()
        .replace(id, fragment)
        .addToBackStack(fragment.arguments?.getInt(NAV_FROM)?.toString())
        .commit()
}

private const val NAV_FROM = "navFrom"
