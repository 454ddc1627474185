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
import java.io.File
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The export-logs request (the debug screen's button) zips the log folders and offers them through the FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ExportLogsTest {
    @After
    fun tearDown() { destroyActivities(); stopKoin(); resetWorkManager() }

    @Test
    fun anExportRequestSharesTheZippedLogFolders() {
        FakeAndroidKeyStore.install()
        val activity = startActivity(MainActivity::class.java).get()
        File(activity.filesDir, "applicationLogs").apply { mkdirs() }.resolve("app.txt").writeText("started")
        File(activity.filesDir, "sfarasdk/sfarasdk").mkdirs()
        val appState = (activity.application as MainApplication).appState

        appState.createExportLogsRequest()
        val end = System.currentTimeMillis() + 10_000
        var started: Intent? = null
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idleMainLooper()
            started = shadowOf(activity).nextStartedActivityForResult?.intent
        }

        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val send = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(setOf("ApplicationLogs.zip", "MiridexSDKLogs.zip"), uris.map { it.lastPathSegment }.toSet())
        val appLogs = uris.single { it.lastPathSegment == "ApplicationLogs.zip" }
        assertEquals("com.miridex.companion.fileprovider", appLogs.authority)
        ZipInputStream(File(activity.filesDir, "ApplicationLogs.zip").inputStream()).use {
            assertEquals("applicationLogs/app.txt", it.nextEntry!!.name)
            assertEquals("started", it.readBytes().decodeToString())
        }
        assertFalse(appState.exportLogs.value)
    }
}
