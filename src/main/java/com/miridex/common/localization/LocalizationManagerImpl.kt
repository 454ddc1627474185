/*
 * Resolves a key to text by asking Lokalise first, then the app's string resources, and finally
 * returning the key itself.
 */
package com.miridex.common.localization

import android.content.Context
import com.lokalise.sdk.LokaliseResources

class LocalizationManagerImpl(val context: Context) : LocalizationManager {
    private val resources = LokaliseResources(context)

    override fun getLocalizedText(key: String): String {
        // Try Lokalise first
        val lokaliseText = resources.getString(key)
        if (lokaliseText != null) {
            return lokaliseText
        }

        // Fallback to default strings.xml
        val resId = context.resources.getIdentifier(key, "string", context.packageName)
        // A resId of 0 means no resource matches, so the raw key is returned.
        return if (resId != 0) context.getString(resId) else key
    }
}
