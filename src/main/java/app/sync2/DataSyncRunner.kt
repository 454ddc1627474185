/*
 * Runs one data sync pass. It first checks the SDK settings and, if they are not configured,
 * reports an invalid configuration and returns. Otherwise it records whether the DATA_SYNC license
 * feature is present, then branches on the sync type. DEFAULT and PRIORITY build a SyncTask with
 * kind 0 or 1 and run it inside coroutineScope, so runSync suspends until all of that task's child
 * coroutines finish. AFTER_TRIP runs a TaskCoroutine block instead. dataSyncEnabled must be set
 * before the task starts, because SyncTask reads it from this runner.
 */
package app.sync2

import app.api.ApiClient
import app.car.ErrorCode
import app.car.SdkSettings as SdkRuntime
import app.car.TaskCoroutine
import app.license.LicenseManager
import sdk.internal.support.SdkWorker as DataRepository
import app.license.LicenseFeature
import logging.Log2
import app.logging.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DataSyncRunner(
    val name: String,
    val syncType: SyncType,
    val dataRepository: DataRepository,
    val scope: Function0<*>
) {

    var dataSyncEnabled: Boolean = false

    suspend fun runSync() {
        val settings = SdkRuntime.settingsCache()
        val isConfigsOk = settings.isConfigured()

        if (!isConfigsOk) {
            // Config invalid: report and stop this sync
            if (ErrorReporter.instance == null) {
                // The second null check under the lock keeps two callers that both saw null from
                // each building their own reporter.
                synchronized(ErrorReporter.lock) {
                    if (ErrorReporter.instance == null) {
                        ErrorReporter.instance = ErrorReporter()
                    }
                }
            }
            val reporter = ErrorReporter.instance
            reporter!!.report(ErrorCode.INVALID_SDK_CONFIGURATION)
            Log2.warn("s", "Invalid configuration, data sync cancelled.")
            return
        }

        // Check DATA_SYNC license and store whether data sync is enabled
        val licenseManager = LicenseManager.getInstance()
        val enabled = licenseManager.hasFeature(LicenseFeature.DATA_SYNC)
        this.dataSyncEnabled = enabled

        when (syncType) {
            SyncType.DEFAULT -> {
                // Default data sync
                val task = SyncTask(this, 0)
                coroutineScope { with(task) { run() } }
            }
            SyncType.AFTER_TRIP -> {
                coroutineScope(TaskCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
            }
            SyncType.PRIORITY -> {
                // Priority event sync
                val task = SyncTask(this, 1)
                coroutineScope { with(task) { run() } }
            }
        }
    }

    companion object {
        val lock = Any()

        @Volatile var syncDataInstance: ApiClient? = null
        @Volatile var syncAnalyticsInstance: ApiClient? = null
    }
}
