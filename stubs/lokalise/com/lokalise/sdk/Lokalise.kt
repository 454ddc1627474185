/*
 * Stand-in for the Lokalise Android SDK (see LokaliseResources.kt): no server and no bundles, so it
 * knows no translated locale. Only the members the app calls are here.
 */
package com.lokalise.sdk

import java.util.Locale

object Lokalise {
    /** The locales of the downloaded bundle: there is none. */
    @JvmStatic
    fun getAvailableLocales(): List<Locale> = emptyList()
}
