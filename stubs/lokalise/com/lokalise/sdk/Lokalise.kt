/*
 * Stand-in for the Lokalise Android SDK's entry object (see LokaliseResources.kt beside it): there
 * is no Lokalise server here, so no over-the-air bundle narrows the languages, and every locale
 * that the platform knows is offered. An update finds no newer bundle, and says so to the
 * listeners. Only the members the app calls are here.
 */
package com.lokalise.sdk

import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

object Lokalise {
    private val callbacks = CopyOnWriteArrayList<LokaliseOtaUpdateCallback>()

    /** The locale that translations are looked up for (none are found here). */
    var locale: Locale = Locale.getDefault()
        private set

    fun setLocale(language: String, country: String) {
        locale = Locale(language, country)
    }

    /** The locales that translations can be chosen for. */
    fun getAvailableLocales(): Array<Locale> = Locale.getAvailableLocales()

    /** Registers a listener for the outcome of updateTranslations. */
    fun addCallback(callback: LokaliseOtaUpdateCallback) {
        callbacks.addIfAbsent(callback)
    }

    /** Looks for a newer translation bundle: with no server there is none, so no update is needed. */
    fun updateTranslations() {
        callbacks.forEach { it.onUpdateNotNeeded() }
    }
}
