package com.miridex.companion

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

/**
 * Drops the WorkManager instance a test started: WorkManager keeps it in a static field, which
 * would hand the next test an instance over the previous test's application and database.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/**
 * Starts a fresh WorkManager for [context], its work run one at a time on a thread of its own; with
 * [lapsedClock] its clock is Robolectric's, so delayed work comes due as the main looper idles.
 */
fun startWorkManager(context: Context, lapsedClock: Boolean = false) {
    resetWorkManager()
    val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor())
        .apply { if (lapsedClock) setClock { start + SystemClock.uptimeMillis() } }.build())
}

/**
 * Runs the main looper until [value] gives a result (30 s at most), as the app's main-thread work
 * may be what it waits on; past that, fails with [failure].
 */
fun <T : Any> pollMainLooper(failure: () -> String = { "condition not reached" }, value: () -> T?): T {
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        Thread.sleep(10)
    }
    error(failure())
}
