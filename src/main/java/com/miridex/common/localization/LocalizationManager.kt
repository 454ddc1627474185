package com.miridex.common.localization

/**
 * Provides the localized text for a key.
 */
interface LocalizationManager {
    /**
     * LocalizationManagerImpl never returns null; it falls back to the key itself.
     */
    fun getLocalizedText(key: String): String
}
