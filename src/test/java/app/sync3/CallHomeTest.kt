package app.sync3

import androidx.work.ListenableWorker
import app.car.ErrorCode
import app.car.LicenseState
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.TripStateHolder
import app.license.LicenseFeature
import app.license.LicenseManager
import app.logging.ErrorReporter
import com.miridex.sfarasdk.startSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.sdkbackend.SdkBackendStandIn

/**
 * The SDK asks its backend for a licence (CallHome, POST v3/config) and for its ESP settings
 * (EspSettingsSyncWorker, POST /esp); the licence server refuses both.
 */
@RunWith(RobolectricTestRunner::class)
class CallHomeTest {
    private lateinit var backend: SdkBackendStandIn

    @Before
    fun setUp() {
        backend = startSdk().second
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun refusedCallHomeRevokesTheLicence() {
        // A configured SDK with a user, as an opt-in leaves it.
        SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
        SecurePrefs.prefs.edit().putString("userId", "user-7").commit()
        assertFalse(runBlocking { CallHome.getInstance().callHome() })
        assertTrue(backend.received("v3/config").single().contains("user-7"))
        val licence = LicenseManager.getInstance()
        assertTrue(licence.config.revoked)
        assertEquals(LicenseState.Revoked, runBlocking { licence.events.first() }.status)
        assertFalse(licence.hasFeature(LicenseFeature.DATA_SYNC))
        assertEquals(ErrorCode.INVALID_LICENSE, ErrorReporter.getInstance().errors.flow.replayCache.single())
        // A refusal is asked again at the next call home: the call time is reset.
        assertEquals(0L, SecurePrefs.prefs.getLong("lastCallHomeTime", -1))
        assertFalse(runBlocking { CallHome.getInstance().callHome() })
        assertEquals(2, backend.received("v3/config").size)
    }

    @Test
    fun refusedEspSettingsLeaveTheSettingsAndTheLicenceAsTheyWere() {
        SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
        SecurePrefs.prefs.edit().putString("userId", "user-7").commit()
        val licence = LicenseManager.getInstance().config
        val rules = TripStateHolder.sampleLimiter.rules
        // A refusal is only logged: the sync still reports success.
        assertTrue(runBlocking { EspSettingsSyncWorker().runSync() })
        assertTrue(backend.received("esp").single().contains("user-7"))
        // Unlike a refused call home, it revokes nothing (the licence flows replay an earlier test's
        // value, so the licence itself is compared), and no settings are stored or applied.
        assertSame(licence, LicenseManager.getInstance().config)
        assertNull(SecurePrefs.prefs.getString("espConfiguration", null))
        assertSame(rules, TripStateHolder.sampleLimiter.rules)
    }

    @Test
    fun withoutAUserThereIsNothingToAskFor() {
        assertEquals(null, SdkCore.getUserId())
        assertTrue(runBlocking { CallHome.getInstance().callHome() })
        assertTrue(backend.received("v3/config").isEmpty())
    }
}
