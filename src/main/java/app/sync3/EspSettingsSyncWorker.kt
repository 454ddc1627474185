/*
 * Downloads ESP settings for the current user and keeps them in secure preferences, and separately
 * deletes synced events older than the stored retention window. runSync reads the user id, calls
 * the shared API client, stores the returned list as JSON and applies it through SdkSettings only
 * when a dao was passed in. cleanUpOldData turns the stored retention policy into a cutoff
 * timestamp and has the dao clear synced events before it. Both methods return true on every path
 * that completes.
 */
package app.sync3

import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import app.car.RetentionPolicy
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.UserId
import app.api.ApiClient
import logging.Log2
import com.miridex.sfarasdk.licensing.ESPSetting
import kotlinx.serialization.builtins.ListSerializer
import kotlin.time.Duration.Companion.days
import sdk.internal.support.SdkWorker

internal class EspSettingsSyncWorker(private val dao: SdkWorker? = null) {
    suspend fun runSync(): Boolean {
        Log2.debug("FetchEspSettingsTask", "\tSync - fetch esp settings")
        val userId = SdkCore.getUserId()
        // A missing or blank id ends the sync without any request, but still counts as success.
        if (userId.isNullOrBlank()) {
            Log2.debug("FetchEspSettingsTask", "\t\tNo userId for fetch esp settings task.")
            return true
        }
        when (val result = getApiClient().getEspSettings(UserId(userId))) {
            is SuccessResult -> {
                Log2.debug("FetchEspSettingsTask", "\t\tReceived ESP settings ${result.data}")
                // The list is stored as a JSON array string, so readers must decode it with the
                // same ListSerializer of ESPSetting.
                val espConfiguration = SecurePrefs.json.encodeToString(ListSerializer(ESPSetting.serializer()), result.data)
                SecurePrefs.prefs.edit()
                    .putString("espConfiguration", espConfiguration)
                    .apply()
                // Without a dao the settings are still saved to preferences but are not applied.
                dao?.let {
                    SdkSettings.applyEspSettings(result.data)
                }
            }

            is FailureResult -> {
                Log2.warn("FetchEspSettingsTask", "\t\t${result.message} with exception ${result.cause}")
            }

            is ConnectError -> {
                Log2.debug("FetchEspSettingsTask", "Connect error ${result.reason}")
            }
        }

        // Failures and connection errors are only logged, so the caller cannot tell them apart
        // from success.
        return true
    }

    suspend fun cleanUpOldData(): Boolean {
        // The stored int is used as an index into the enum's declaration order; the default 2
        // picks the third entry, and any out-of-range value throws.
        val dataRetentionPolicy = SecurePrefs.prefs.getInt("dataRetentionPolicy", 2)
        val retentionPolicy = RetentionPolicy.entries[dataRetentionPolicy]
        //Clean old data if user does not allow indefinitely storage
        val expirationTime = when(retentionPolicy) {
            RetentionPolicy.OneDay -> 1.days.inWholeMilliseconds
            RetentionPolicy.OneWeek -> 7.days.inWholeMilliseconds
            RetentionPolicy.TwoWeeks -> 14.days.inWholeMilliseconds
            RetentionPolicy.OneMonth -> 30.days.inWholeMilliseconds
            RetentionPolicy.Indefinite -> {
                Log2.debug("h", "\t\tData retention policy forever, no need to delete old data")
                return true
            }
        }
        // With OneWeek, 7 days is 604,800,000 ms, so the cutoff is the current time minus that.
        val expirationTimestamp = System.currentTimeMillis() - expirationTime
        Log2.debug("h", "\t\tRemoving data older than $expirationTimestamp")
        val startTime = System.currentTimeMillis()
        // This path requires a dao; a null one throws here.
        dao!!.clearSyncedEvents(expirationTimestamp)
        val timeTaken = System.currentTimeMillis() - startTime
        Log2.debug("h", "\t\tData cleanup time $timeTaken")

        return true
    }

    companion object {
        @Volatile
        private var apiClient: ApiClient? = null
        val lock = Any()

        @Volatile
        var instance: EspSettingsSyncWorker? = null

        /**
         * The client is created once, under the lock, from the endpoint cached at the first call;
         * later endpoint changes do not reach it.
         */
        private fun getApiClient(): ApiClient {
            synchronized(lock) {
                if (apiClient == null) {
                    apiClient = ApiClient(SdkSettings.settingsCache().config.apiEndpoint)
                }
                return apiClient!!
            }
        }
    }
}
