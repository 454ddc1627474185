package app.sync

import app.car.SdkSettings
import app.sync2.DataSyncRunner
import app.sync2.SyncType
import logging.Log2

/**
 * Schedules the default data sync (events, logbook, consents, push token, sensor data, retention):
 * the runner goes to the sync manager's channel, whose collector in SdkCore runs it.
 */
class SyncScheduler {
    fun schedule() {
        val runner = DataSyncRunner("Data Sync", SyncType.DEFAULT, SdkSettings.getDataSource()) {
            Log2.debug("y2", "Data sync finished")
        }
        SdkSettings.getMotionMonitor().backlogChannel.channel.tryEmit(runner)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SyncScheduler? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(): SyncScheduler =
            instance ?: synchronized(lock) { instance ?: SyncScheduler().also { instance = it } }
    }
}
