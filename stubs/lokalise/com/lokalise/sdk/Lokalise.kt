/*
 * Stand-in for the Lokalise Android SDK's entry object (see LokaliseResources.kt beside it): there
 * is no Lokalise server here, so no over-the-air bundle narrows the languages, and every locale
 * that the platform knows is offered. Only the members the app calls are here.
 */
package com.lokalise.sdk

import java.util.Locale

object Lokalise {
    /** The locales that translations can be chosen for. */
    fun getAvailableLocales(): Array<Locale> = Locale.getAvailableLocales()
}
