/*
 * Stand-in for the Lokalise Android SDK (see LokaliseResources.kt). The SDK's wrapper serves
 * strings from the downloaded bundle; with no bundle the context is handed back unchanged.
 */
package com.lokalise.sdk

import android.content.Context

object LokaliseContextWrapper {
    @JvmStatic
    fun wrap(context: Context): Context = context
}
