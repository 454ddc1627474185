package com.miridex.companion

import androidx.work.impl.WorkManagerImpl

/**
 * Drops the WorkManager instance a test started: WorkManager keeps it in a static field, which
 * would hand the next test an instance over the previous test's application and database.
 */
fun resetWorkManager() {
    WorkManagerImpl.setDelegate(null)
    WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
}
