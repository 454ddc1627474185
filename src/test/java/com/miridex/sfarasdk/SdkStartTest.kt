package com.miridex.sfarasdk

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.car.LaunchConfiguration
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.car.SecurePrefs
import app.sensor.startLicensedSdk
import com.miridex.sfarasdk.healthchecks.DefaultPeriodicHealthCheck
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stubs.sdkbackend.SdkBackendStandIn

/** The SDK's start, its foreground service, health check and boot wake-up. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    /**
     * Reassigned in bootWakesTheSdkOnlyWithALicence, so tearDown closes the backend that is
     * current at the end of the test.
     */
    private lateinit var backend: SdkBackendStandIn
    /**
     * A getter rather than a stored value, so it reads whatever context the initializers set most
     * recently.
     */
    private val app get() = SdkServiceManager.getContext()

    @Before
    fun setUp() {
        backend = startSdk().second
    }

    @After
    fun tearDown() {
        resetWorkManager()
        backend.close()
    }

    /**
     * Reads the category of every logbook row in cursor order; use closes the cursor once the
     * sequence has been collected.
     */
    private fun logbookCategories(): List<String> = SdkCore.sDatabase.query("SELECT category FROM logbook", null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }

    /** A user who opted in: configured SDK, user id and consent stored (the licence is whatever the server gave). */
    private fun optedInUser() {
        SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
        // commit() rather than apply(), so the user id and consent are stored before any SDK code
        // reads them.
        SecurePrefs.prefs.edit().putString("userId", "user-9").putString("consent", "granted").commit()
    }

    @Test
    fun theInitializersSetTheSdkContextAndDatabaseAndTheWakeUpAsksForALicence() {
        optedInUser()
        // A new process: androidx.startup runs each initializer once in a process, so its
        // AppInitializer is made anew, for this test's application, whose provider runs them again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Kept so the next asserts can show that running the initializers again replaced the
        // repository.
        val repository = SdkCore.dataRepository
        // Setting up the provider runs the initializers against this test's application.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miridex.companion.androidx-startup")
        assertSame(RuntimeEnvironment.getApplication(), SdkServiceManager.getContext())
        assertNotSame(repository, SdkCore.dataRepository)
        assertSame(SdkCore.sDatabase, SdkCore.dataRepository.database)
        assertEquals("sfarasdk.db", SdkCore.sDatabase.openHelper.databaseName)
        // The process lifecycle, which the SDK now observes, is created: the wake-up finds the
        // configuration, user and consent, and stops at the licence.
        val log = ShadowLog.getLogsForTag("AcmeSDK-AppLifecycleObserver").map { it.msg }
        // The whole log is passed as the failure message, so a different stop point shows up in
        // the output.
        assertTrue(log.toString(), "No valid license, won't wakeup SDK." in log)
    }

    @Test
    fun awakeStartsTheForegroundNotification() {
        optedInUser()
        // The channel name, title and message given here are what the service shows, and the
        // channel assert below reads the name back.
        SdkCore.instance.configuration = object : LaunchConfiguration {
            override val channelName = "Safety"
            override val title = "Drive safety"
            override val message = "Detecting trips"
        }
        // create() followed by startCommand(0, 1) delivers the AWAKE intent with no flags and
        // start id 1, as a system start would.
        val service = Robolectric.buildService(
            MiridexSDKBackgroundService::class.java,
            Intent(app, MiridexSDKBackgroundService::class.java).setAction("com.miridex.sfarasdk.action.AWAKE"),
        ).create().startCommand(0, 1).get()
        assertEquals(43962, shadowOf(service).lastForegroundNotificationId)
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("MiridexSDK Channel")
        assertEquals("Safety", channel.name)
        assertTrue(SdkSettings.isForegroundActive())
    }

    @Test
    fun healthCheckStoresPermissionAndSensorDiagnostics() {
        startWorkManager(app)
        val work = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.from(DefaultPeriodicHealthCheck::class.java)
        // Waits for the enqueue itself; the state of the work is polled next.
        work.enqueue(request).result.get()
        // Polls until the work reaches a finished state of any kind. The next line then requires
        // that state to be SUCCEEDED.
        pollMainLooper { work.getWorkInfoById(request.id).get()!!.state.takeIf { it.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()!!.state)
        // Keeps polling until exactly two rows exist. The first lambda describes the current rows
        // for the failure message.
        pollMainLooper({ "rows: " + logbookCategories() }) { logbookCategories().takeIf { it.size == 2 } }
        assertEquals(setOf("PermissionsValidation", "SensorHealthCheck"), logbookCategories().toSet())
    }

    @Test
    fun bootWakesTheSdkOnlyWithALicence() {
        // The first backend comes from startSdk and gives no licence, so the boot adds no
        // foreground reason.
        assertFalse(bootWakesTheSdk())
        backend.close()
        // Only the backend changes between the two calls; the user and settings are stored again
        // inside bootWakesTheSdk.
        backend = startLicensedSdk()
        assertTrue(bootWakesTheSdk())
        // Removes the boot foreground reason and cancels the trip event job that the licensed
        // wake-up left behind, so neither carries over into other tests.
        SdkSettings.getDeviceMonitor().removeForegroundReason(SdkSettings.bootComplete, true)
        SdkCore.instance.tripEventJob?.cancel()
    }

    /**
     * The phone boots while the SDK runs in smart trip detection, faster trip start and location on:
     * whether the receiver's wake-up, which finishes the broadcast whatever it decides, brought the
     * foreground service up for the boot.
     */
    private fun bootWakesTheSdk(): Boolean {
        optedInUser()
        SdkSettings.setSdkStatus(3)
        SdkSettings.setMode(5)
        val application = RuntimeEnvironment.getApplication()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // single() fails unless exactly one DeviceBootCompletedReceiver is registered for the boot
        // intent.
        val receiver = shadowOf(application).getReceiversForIntent(boot).filterIsInstance<DeviceBootCompletedReceiver>().single()
        application.sendBroadcast(boot)
        // Idling the main looper delivers the broadcast, so onReceive has run before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(receiver).wentAsync())
        // The receiver went async, so its pending result is awaited for up to 10 s before the
        // foreground reasons are read.
        shadowOf(shadowOf(receiver).originalPendingResult).future.get(10, TimeUnit.SECONDS)
        return SdkSettings.bootComplete in SdkSettings.getDeviceMonitor().getForegroundReasons()
    }
}
