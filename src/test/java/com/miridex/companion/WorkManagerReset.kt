package com.miridex.companion

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.Executors

/**
 * Drops the WorkManager instance a test started: WorkManager keeps it in a static field, which
 * would hand the next test an instance over the previous test's application and database.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}

/** Starts a fresh WorkManager for [context], its work run one at a time on a thread of its own. */
fun startWorkManager(context: Context) {
    resetWorkManager()
    WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build())
}
