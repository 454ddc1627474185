package com.miridex.sfarasdk

import android.app.NotificationManager
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.car.AppLifecycleObserver
import app.car.LaunchConfiguration
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.car.SecurePrefs
import com.miridex.sfarasdk.healthchecks.DefaultPeriodicHealthCheck
import com.miridex.companion.pollMainLooper
import com.miridex.companion.resetWorkManager
import com.miridex.companion.startWorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.sdkbackend.SdkBackendStandIn

/** J40, J42, J50, J51: the SDK's start, its foreground service, health check and boot wake-up. */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    private lateinit var backend: SdkBackendStandIn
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

    private fun logbookCategories(): List<String> = SdkCore.sDatabase.query("SELECT category FROM logbook", null).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
    }

    /** A user who opted in: configured SDK, user id and consent stored (the licence is whatever the server gave). */
    private fun optedInUser() {
        SdkSettings.settingsCache().createConfig("api-key", "api-secret", "sdk.example.com", "sdk.example.com", hashMapOf())
        SecurePrefs.prefs.edit().putString("userId", "user-9").putString("consent", "granted").commit()
    }

    @Test
    fun theInitializersStartTheSdkButNoWakeUpWithoutALicence() {
        assertSame(app, SdkServiceManager.getContext().applicationContext)
        assertSame(SdkCore.sDatabase, SdkCore.dataRepository.database)
        assertTrue(SdkCore.sDatabase.isOpen || SdkCore.sDatabase.consentDao().getUnsynced().isEmpty())
        optedInUser()
        AppLifecycleObserver().onCreate(ProcessLifecycleOwner.get())
        pollMainLooper { true }
        assertFalse(SdkSettings.isSdkActive())
    }

    @Test
    fun awakeStartsTheForegroundNotification() {
        optedInUser()
        SdkCore.instance.configuration = object : LaunchConfiguration {
            override val channelName = "Safety"
            override val title = "Drive safety"
            override val message = "Detecting trips"
        }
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
        work.enqueue(request).result.get()
        pollMainLooper { work.getWorkInfoById(request.id).get()!!.state.takeIf { it.isFinished } }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()!!.state)
        pollMainLooper({ "rows: " + logbookCategories() }) { logbookCategories().takeIf { it.size == 2 } }
        assertEquals(setOf("PermissionsValidation", "SensorHealthCheck"), logbookCategories().toSet())
    }

    @Test
    fun bootDoesNotWakeTheSdkWithoutALicence() {
        optedInUser()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        Thread.sleep(2500)
        pollMainLooper { true }
        assertFalse(SdkSettings.fasterTripStart in SdkSettings.getDeviceMonitor().getForegroundReasons())
        assertFalse(SdkSettings.bootComplete in SdkSettings.getDeviceMonitor().getForegroundReasons())
    }
}
