/*
 * Defines the app's settings store as typed getters, savers, removal and change listeners over
 * string keys. Change listeners use the SharedPreferences listener type.
 */
package com.miridex.preferences

import android.content.SharedPreferences

/**
 * The app's key-value settings store, bound to PreferencesImpl in preferencesModule. Keys are
 * the strings of PreferenceKeys.
 */
interface Preferences {
    fun clearPrefs()

    fun contains(key: String): Boolean

    /**
     * Callers that omit defaultValue pass false.
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean

    fun getFloat(key: String): Float

    fun getInt(key: String): Int

    fun getLong(key: String): Long

    fun getString(key: String): String?

    fun hasEntry(key: String): Boolean

    fun remove(key: String)

    fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun saveBoolean(key: String, value: Boolean)

    fun saveFloat(key: String, value: Float)

    fun saveInt(key: String, value: Int)

    fun saveLong(key: String, value: Long)

    fun saveString(key: String, value: String?)

    /**
     * setListener and removeListener take the same listener type, so a listener registered here
     * can be removed later with removeListener.
     */
    fun setListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)
}
