/*
 * Lazily builds one ApiClient and caches it in DataSyncRunner, with creation and reset both
 * guarded by DataSyncRunner.lock.
 */
package app.pin

import app.car.SdkSettings as SdkRuntime
import app.sync2.DataSyncRunner
import app.api.ApiClient

object StoreProvider {

    fun getStore(): ApiClient = synchronized(DataSyncRunner.lock) {
        // The first caller creates the client from the cached settings' apiEndpoint; later callers
        // get the same instance until reset.
        DataSyncRunner.syncAnalyticsInstance ?: run {
            val store = ApiClient(SdkRuntime.settingsCache().config.apiEndpoint)
            DataSyncRunner.syncAnalyticsInstance = store
            store
        }
    }

    /**
     * Also clears syncDataInstance, so the next getStore builds a new client.
     */
    fun reset() = synchronized(DataSyncRunner.lock) {
        DataSyncRunner.syncAnalyticsInstance = null
        DataSyncRunner.syncDataInstance = null
    }
}
