/*
 * Provides the app's Preferences through an encrypted SharedPreferences file whose keys and values
 * are encrypted with a master key held in the Android keystore. Building the object creates or
 * opens that key and opens the encrypted file. It then moves every Int, Long, Float, String and
 * Boolean entry out of the old plain file named after the package, and empties that old file.
 * After that, each getter and setter goes straight to the encrypted store, applying writes
 * asynchronously.
 */
package com.miridex.preferences

import android.content.SharedPreferences
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences as PreferencesStore
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme
import androidx.security.crypto.MasterKey as KeyHandle
import androidx.security.crypto.MasterKey.Builder as KeyBuilder

class PreferencesImpl(context: Context) : Preferences {
    private val oldSharedPreferences: SharedPreferences? =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
    private val prefsStoreName = "${context.packageName}-encrypted"
    /**
     * Property initializers run in declaration order, so this has to stay below
     * oldSharedPreferences and prefsStoreName, which getPreferences reads.
     */
    private var prefs: SharedPreferences = getPreferences(context)

    private fun getPreferences(context: Context): SharedPreferences {
        try {
            val newStore =
                PreferencesStore.create(context, prefsStoreName, getPrefsKey(context), PrefKeyEncryptionScheme.AES256_SIV, PrefValueEncryptionScheme.AES256_GCM)
            // Entries are copied under their original keys. Since the old file is cleared after
            // copying, a later construction finds it empty and leaves existing encrypted values
            // alone.
            oldSharedPreferences?.let { oldStore ->
                oldStore.all.let { map ->
                    with(newStore.edit()) {
                        map.forEach { (key, value) ->
                            when (value) {
                                is Int -> this.putInt(key, value).apply()
                                is Long -> this.putLong(key, value).apply()
                                is Float -> this.putFloat(key, value).apply()
                                is String -> this.putString(key, value).apply()
                                is Boolean -> this.putBoolean(key, value).apply()
                            }
                        }
                    }
                }
                with(oldStore.edit()) {
                    clear()
                    apply()
                }
            }
            return newStore
        } catch (e: Exception) {
            // Any failure, including one from the master key, is rethrown, so the constructor
            // throws and no PreferencesImpl is built.
            throw RuntimeException("Failed to initialize preferences: $e")
        }
    }

    private fun getPrefsKey(context: Context): KeyHandle {
        try {
            // MasterKey.Builder(context) uses the library's default alias and accepts a spec only
            // when the spec's alias matches it, so this alias must stay as written.
            val builder =
                KeyGenParameterSpec.Builder(
                    "_androidx_security_master_key_", KeyProperties.PURPOSE_ENCRYPT or
                            KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)

            val keyBuilder = KeyBuilder(context)
            keyBuilder.setKeyGenParameterSpec(builder.build())
            return keyBuilder.build()
        } catch (e: Exception) {
            throw RuntimeException("Failed to initialize preferences master key: $e")
        }
    }

    override fun clearPrefs() {
        with(prefs.edit()) { clear().apply() }
    }

    override fun contains(key: String) = prefs.contains(key)

    override fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    /**
     * A missing key reads as 0f here, and as 0 and 0L in the next two getters; call contains to
     * tell an absent entry from a stored zero.
     */
    override fun getFloat(key: String) = prefs.getFloat(key, 0f)

    override fun getInt(key: String) = prefs.getInt(key, 0)

    override fun getLong(key: String) = prefs.getLong(key, 0L)

    override fun getString(key: String) = prefs.getString(key, null)

    /**
     * Gives the same answer as contains, but builds the whole map of entries, which the encrypted
     * store decrypts, to do it.
     */
    override fun hasEntry(key: String): Boolean = prefs.all.keys.contains(key)

    override fun remove(key: String) {
        with(prefs.edit()) { remove(key).apply() }
    }

    override fun removeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // Removal needs the same listener instance that setListener registered.
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    override fun saveBoolean(key: String, value: Boolean) {
        with(prefs.edit()) { putBoolean(key, value).apply() }
    }

    override fun saveFloat(key: String, value: Float) {
        with(prefs.edit()) { putFloat(key, value).apply() }
    }

    override fun saveInt(key: String, value: Int) {
        with(prefs.edit()) { putInt(key, value)?.apply() }
    }

    override fun saveLong(key: String, value: Long) {
        with(prefs.edit()) { putLong(key, value).apply() }
    }

    override fun saveString(key: String, value: String?) {
        with(prefs.edit()) { putString(key, value).apply() }
    }

    override fun setListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }
}
