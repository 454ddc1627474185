/*
 * Starts MainActivity, writes one line through the app's logger and one through the SDK's logger,
 * and then raises the export request in the app state. It then polls until the activity launches a
 * chooser that wraps an ACTION_SEND_MULTIPLE with two FileProvider URIs. Each zip written to
 * filesDir is opened to check that its first entry is that folder's log file and holds the written
 * line. The request flag must be false afterwards.
 */
package app.companion

import com.miridex.companion.startActivity
import com.miridex.companion.destroyActivities
import com.miridex.companion.idleMainLooper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.miridex.companion.MainActivity
import com.miridex.companion.MainApplication
import com.miridex.companion.resetWorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import java.io.File
import logging.AppLogger
import logging.Log2
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The export-logs request (the debug screen's button) zips the app's and the SDK's log folders and offers them through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ExportLogsTest {
    @After
    fun tearDown() { destroyActivities(); stopKoin(); resetWorkManager() }

    @Test
    fun anExportRequestSharesTheZippedLogFolders() {
        FakeAndroidKeyStore.install()
        val activity = startActivity(MainActivity::class.java).get()
        // androidx.startup hands the SDK this application's context, as in a new process
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miridex.companion.androidx-startup")
        AppLogger.d("Export", "app line")
        Log2.d("Export", "sdk line")
        val appState = (activity.application as MainApplication).appState

        appState.createExportLogsRequest()
        // Waits in real time, sleeping 20 ms and draining the main looper each round, until
        // something has been started for result or ten seconds pass. On timeout started stays
        // null, and the !! below fails the test.
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idleMainLooper()
            started = shadowOf(activity).nextStartedActivityForResult?.intent
        }

        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The typed getParcelableExtra and getParcelableArrayListExtra overloads exist from API
        // 33, so the test depends on Robolectric running at that level or later.
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(setOf("ApplicationLogs.zip", "MiridexSDKLogs.zip"), uris.map { it.lastPathSegment }.toSet())
        val appLogs = uris.single { it.lastPathSegment == "ApplicationLogs.zip" }
        assertEquals("com.miridex.companion.fileprovider", appLogs.authority)
        // Each triple names the zip in filesDir, the entry expected first in it, and how the
        // written line ends. The line is matched with endsWith because the log format puts a
        // prefix before the level letter.
        for ((zip, entry, line) in listOf(Triple("ApplicationLogs", "applicationLogs/app.txt", "D Export: app line"),
                Triple("MiridexSDKLogs", "sfarasdk/sdk.txt", "D Export: sdk line"))) {
            ZipInputStream(File(activity.filesDir, "$zip.zip").inputStream()).use {
                assertEquals(entry, it.nextEntry!!.name)
                assertTrue(it.readBytes().decodeToString().lines().any { text -> text.endsWith(line) })
            }
        }
        // The export request is cleared once the share has been offered.
        assertFalse(appState.exportLogs.value)
    }
}
