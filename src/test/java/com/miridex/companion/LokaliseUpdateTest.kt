package com.miridex.companion

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.miridex.preferences.FakeAndroidKeyStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The application's start enqueues the Lokalise update, whose outcome reaches OtaUpdateCallback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LokaliseUpdateTest {
    private val messages = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(messages) { messages.add(message) }
        }
    }

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        Timber.plant(tree)
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
        stopKoin()
        resetWorkManager()
    }

    @Test
    fun startRunsTheUpdateWorkerAndNoNewerBundleKeepsTheStoredId() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val workManager = WorkManager.getInstance(app)
        var state: WorkInfo.State? = null
        for (i in 0 until 3000) {
            shadowOf(app.mainLooper).idle()
            state = workManager.getWorkInfosByTag(LokaliseUpdateWorker::class.java.name).get().singleOrNull()?.state
            if (state?.isFinished == true) break
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertTrue(synchronized(messages) { messages.contains("Ota update is not needed") })
        assertEquals(0L, app.appState.lokaliseBundleId.value)
    }
}
