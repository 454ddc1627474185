/*
 * Holds one language entry: language, country, display name and selection flag.
 */
package app.settings.ui

data class DisplayLanguage(val language: String, val country: String, val displayName: String, val selected: Boolean)
