/*
 * Stand-in for the Lokalise Android SDK (com.lokalise.sdk), which no registry here serves. The SDK
 * fetches translations from Lokalise's server as over-the-air bundles; this stand-in has no
 * server and no bundles, so every lookup finds nothing and callers fall back to strings.xml.
 * Only the members the app calls are here.
 */
package com.lokalise.sdk

import android.content.Context

class LokaliseResources(context: Context) {
    /** The translation of key from the downloaded bundle: there is none, so always null. */
    fun getString(key: String): String? = null
}
