/*
 * Starts the SDK with a backend whose licence answer is a refusal, starts WorkManager, and gives
 * the active network internet capability. The opt-in test runs optIn off the main thread and polls
 * the main looper until it completes. It then checks the stored user, the consent, the settings,
 * the config request and the revoked licence before trying start. The other tests check
 * setConsent's user rules and that start does nothing before configuration.
 */
package app.car

import androidx.work.WorkManager
import app.license.LicenseFeature
import app.license.LicenseManager
import app.logging.ErrorReporter
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import com.miridex.sfarasdk.startSdk
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.sdkbackend.SdkBackendStandIn

/**
 * The SDK's public calls (opt-in, consent, start) while the licence server refuses: the user's
 * consent is kept, the SDK is configured, and what the licence gates stays off.
 */
@RunWith(RobolectricTestRunner::class)
class SdkCoreTest {
    private lateinit var backend: SdkBackendStandIn

    @Before
    fun setUp() {
        val (app, standIn) = startSdk()
        backend = standIn
        startWorkManager(app)
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Adding the internet capability to the active network makes it meaningful to check that
        // the opt-in result is not NO_NETWORK.
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
    }

    @After
    fun tearDown() {
        resetWorkManager()
        backend.close()
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun optInOnARefusedLicenceStartsNothingTheLicenceGates() {
        // Runs optIn on the IO dispatcher, so the test thread stays free to pump the main looper
        // until the call completes.
        val optIn = GlobalScope.async(Dispatchers.IO) {
            SdkCore.instance.optIn("api-key", "api-secret", "sdk.example.com", "user-3", true)
        }
        // getCompleted is read only after isCompleted is true, because it throws before then.
        val result = pollMainLooper { optIn.takeIf { it.isCompleted }?.getCompleted() }
        assertNotEquals(ErrorCode.NO_NETWORK, result)
        assertEquals("user-3", SdkCore.getUserId())
        assertEquals("granted", SecurePrefs.prefs.getString("consent", null))
        assertTrue(SdkSettings.settingsCache().isConfigured())
        // Exactly one config request was sent, and it named the user.
        assertTrue(backend.received("v3/config").single().contains("user-3"))
        // The refused licence is recorded as revoked even though configuration succeeded.
        assertTrue(LicenseManager.getInstance().config.revoked)
        // No periodic call home or health check was scheduled, and smart trip detection is refused.
        val work = WorkManager.getInstance(SdkServiceManager.getContext())
        assertTrue(work.getWorkInfosForUniqueWork("MiridexSDK-PeriodicCallHomeManager").get().isEmpty())
        assertTrue(work.getWorkInfosForUniqueWork("MiridexSDK-PeriodicHealthCheck").get().isEmpty())
        SdkCore.instance.start(smartTripDetection = true)
        // The error flow's replay holds exactly one error, INSUFFICIENT_LICENSE, raised by this
        // start.
        assertEquals(ErrorCode.INSUFFICIENT_LICENSE, ErrorReporter.getInstance().errors.flow.replayCache.single())
        assertFalse(SdkCore.isStarted())
        assertFalse(SdkCore.isTapDetectionAvailable())
        assertFalse(LicenseManager.getInstance().hasFeature(LicenseFeature.SMART_TRIP_DETECTION))
    }

    @Test
    fun consentNeedsTheSameUserAndIsStored() {
        // A blank user id is refused; the first valid id is then accepted, and a different id is
        // refused afterwards.
        assertEquals(ErrorCode.INVALID_USERID, runBlocking { SdkCore.instance.setConsent(" ", true) })
        assertEquals(ErrorCode.SUCCESS, runBlocking { SdkCore.instance.setConsent("user-4", true) })
        assertEquals(ErrorCode.INVALID_USERID, runBlocking { SdkCore.instance.setConsent("someone-else", true) })
        val consents = SdkCore.dataRepository.database.consentDao().getUnsynced()
        // Only the accepted consent is stored, as a single unsynced row.
        assertEquals(listOf("user-4" to "granted"), consents.map { it.userId to it.consent })
    }

    @Test
    fun startIsRefusedBeforeTheSdkIsConfigured() {
        // A stored user id alone does not pass the pre-check, because nothing has configured the
        // SDK's settings.
        SecurePrefs.prefs.edit().putString("userId", "user-5").commit()
        assertTrue(SdkCore.failsPreCheck())
        SdkCore.instance.start(smartTripDetection = false)
        assertFalse(SdkCore.isStarted())
    }
}
