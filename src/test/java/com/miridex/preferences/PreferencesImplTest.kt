/*
 * Tests PreferencesImpl on Robolectric's application context. Values written through one instance
 * must read back through a second instance. Removed or never-written keys must fall back to type
 * defaults. Entries in the plain SharedPreferences file named after the package must move into the
 * store that the constructor opens. FakeAndroidKeyStore.install() runs before each test, and every
 * test then builds its own instances.
 */
package com.miridex.preferences

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferencesImplTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun installKeyStore() = FakeAndroidKeyStore.install()

    @Test
    fun storedValuesReadBackThroughANewInstance() {
        // This instance only writes; every read below goes through a second instance built later
        // on the same context. The values must therefore reach storage, not just this object.
        val prefs: Preferences = PreferencesImpl(context)
        prefs.saveString(PreferenceKeys.PREFERENCE_PHONE_NUMBER, "+4915112345678")
        prefs.saveInt(PreferenceKeys.PREFERENCE_COUNTDOWN, 30)
        prefs.saveLong(PreferenceKeys.PREFERENCE_CHECKIN_CALL_SET_TIMESTAMP, 1_700_000_000_000L)
        prefs.saveFloat(PreferenceKeys.PREFERENCE_MAX_SPEED_THRESHOLD, 130.5f)
        prefs.saveBoolean(PreferenceKeys.ONBOARDING_DONE, true)

        // The new instance has nothing cached, so each assert below reads what the first instance
        // left in storage.
        val reread: Preferences = PreferencesImpl(context)
        assertEquals("+4915112345678", reread.getString(PreferenceKeys.PREFERENCE_PHONE_NUMBER))
        assertEquals(30, reread.getInt(PreferenceKeys.PREFERENCE_COUNTDOWN))
        assertEquals(1_700_000_000_000L, reread.getLong(PreferenceKeys.PREFERENCE_CHECKIN_CALL_SET_TIMESTAMP))
        // A delta of 0f needs an exact match. 130.5 is exactly representable as a float, so a
        // correct round trip meets it.
        assertEquals(130.5f, reread.getFloat(PreferenceKeys.PREFERENCE_MAX_SPEED_THRESHOLD), 0f)
        assertTrue(reread.getBoolean(PreferenceKeys.ONBOARDING_DONE))
        assertTrue(reread.contains(PreferenceKeys.PREFERENCE_COUNTDOWN))
    }

    @Test
    fun missingKeyReadsAsZeroNullOrTheGivenDefault() {
        val prefs: Preferences = PreferencesImpl(context)
        prefs.saveInt(PreferenceKeys.PREFERENCE_PIN_CODE, 1234)
        // Saving and then removing leaves the key absent. The checks below treat it the same as
        // "neverWritten", which was never saved.
        prefs.remove(PreferenceKeys.PREFERENCE_PIN_CODE)

        assertFalse(prefs.contains(PreferenceKeys.PREFERENCE_PIN_CODE))
        assertFalse(prefs.hasEntry(PreferenceKeys.PREFERENCE_PIN_CODE))
        // With no entry, the typed getters give the type's zero value (0, 0L, false) or null for
        // strings. An explicit default such as true on the last line is returned as given.
        assertEquals(0, prefs.getInt(PreferenceKeys.PREFERENCE_PIN_CODE))
        assertEquals(0L, prefs.getLong("neverWritten"))
        assertNull(prefs.getString("neverWritten"))
        assertFalse(prefs.getBoolean("neverWritten"))
        assertTrue(prefs.getBoolean("neverWritten", true))
    }

    @Test
    fun plainPreferencesMoveIntoTheEncryptedStore() {
        val plain = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // commit() writes synchronously, so both values are in the plain file before the
        // constructor below looks for them.
        plain.edit().putString(PreferenceKeys.PREFERENCE_LANGUAGE, "de").putBoolean(PreferenceKeys.HAS_ANY_TRIPS, true).commit()

        val prefs: Preferences = PreferencesImpl(context)

        assertEquals("de", prefs.getString(PreferenceKeys.PREFERENCE_LANGUAGE))
        assertTrue(prefs.getBoolean(PreferenceKeys.HAS_ANY_TRIPS))
        // The migration leaves the plain file empty, so the values now live only in the
        // preferences store.
        assertTrue(plain.all.isEmpty())
    }
}
