/*
 * Keeps one process-wide licence config, restored from preferences on the first getInstance call.
 * refreshStatus turns the config into a status event on a replaying flow, and the query methods
 * read the current config directly. The licence status is pushed to subscribers, while feature and
 * event-type checks are answered on demand.
 */
package app.license

import kotlinx.serialization.builtins.nullable
import kotlinx.coroutines.flow.SharedFlow
import androidx.core.content.edit
import app.car.LicenseState as LicenseStatus
import app.car.SdkSettings as SdkCore
import app.car.SecurePrefs.json
import app.car.SecurePrefs.prefs
import app.license.LicenseFeature as CloseIconBuilder
import app.config.SdkLicenseConfig
import trip.model.EventType
import logging.Log2
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asSharedFlow

internal class LicenseManager private constructor() {
    /**
     * Replay 1 hands the latest status to late subscribers. With an extra buffer of 10 and
     * DROP_OLDEST, tryEmit never has to suspend.
     */
    private val mutableEvents = kotlinx.coroutines.flow.MutableSharedFlow<LicenseStatusEvent?>(1, 10, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST)
    val events = mutableEvents.asSharedFlow().filterNotNull()
    /**
     * These values match the defaults that ConfigSerializer.serialize compares against, so an
     * omitted field decodes back to the same value.
     */
    var config: SdkLicenseConfig =
        SdkLicenseConfig(
            apiKey = null,
            endDate = 0L,
            pollingFrequency = 180000L,
            licenseExpirationWarning = 0L,
            eventTypes = listOf(EventType.CAR_MODE_STARTED, EventType.CAR_MODE_ENDED),
            callCenterCountries = emptyList(),
            features = listOf(CloseIconBuilder.SIMULATED_EVENTS),
            revoked = false,
        )

    init {
        val storedConfig =
            try {
                // A missing key yields null, and the manager then keeps the initial config.
                val storedJson = prefs.getString("MiridexSDKConfiguration", null)
                storedJson?.let {
                    // stored configurations without SMART_TRIP_DETECTION get SMART_CAR_MODE renamed to it
                    val updatedJson = if (it.contains("SMART_TRIP_DETECTION")) it else it.replace("SMART_CAR_MODE", "SMART_TRIP_DETECTION")
                    json.decodeFromString(
                        SdkLicenseConfig.serializer().nullable,
                        updatedJson,
                    ) as SdkLicenseConfig?
                }
            } catch (t: Throwable) {
                // Any failure, decoding included, becomes IllegalArgumentException out of the
                // constructor. getInstance then throws and leaves instance null, so the next call
                // tries again.
                Log2.error("C0", "Failed to load SDK license $t")
                throw IllegalArgumentException("The Acme SDK License configuration is corrupt.")
            }

        if (storedConfig != null) {
            Log2.debug(
                "g",
                "Loaded current license: $storedConfig",
            )
        } else {
            Log2.debug("g", "This SDK installation does not have license yet")
        }
        if (storedConfig != null) {
            config = storedConfig
            // A status event is published at start-up only when a stored config exists.
            refreshStatus()
        }
    }

    /**
     * The checks run in order, so a revoked licence reports Revoked even when it is also past its
     * date. Example: endDate = now + 5000 and warning = 10000 gives endDate - warning < now, so
     * the status is AboutToExpire. The default endDate 0 reports Expired.
     */
    fun refreshStatus() {
        if (config.revoked) { // if revoked
            publishStatus(
                LicenseStatus.Revoked,
            )
        } else if (config.endDate < System.currentTimeMillis()) {
            publishStatus(
                LicenseStatus.Expired,
            )
        } else if (config.endDate - config.licenseExpirationWarning < System.currentTimeMillis()) {
            publishStatus(
                LicenseStatus.AboutToExpire,
            )
        } else {
            publishStatus(
                LicenseStatus.Valid,
            )
        }
    }

    fun publishStatus(status: LicenseStatus) {
        val e =
            LicenseStatusEvent(
                status = status,
                features = config.features,
            )
        Log2.debug(
            "g",
            "License status now $status",
        )
        mutableEvents.tryEmit(e)
    }

    /**
     * An empty eventTypes list allows every type.
     */
    fun isEventTypeAllowed(type: EventType) = if (config.eventTypes.isEmpty()) true else config.eventTypes.contains(type)

    fun hasFeature(feature: CloseIconBuilder) = config.features.contains(feature)

    /**
     * Valid while the licence is neither revoked nor past its endDate, as refreshStatus reports
     * Valid or AboutToExpire.
     */
    fun isValid() = !config.revoked && config.endDate >= System.currentTimeMillis()

    /**
     * An endDate of 0 marks a licence without a time limit.
     */
    fun isTimeLimited() = config.endDate > 0L

    companion object {
        private val lock = Any()

        @Volatile
        private var instance: LicenseManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two threads from each building one.
         */
        @JvmStatic
        fun getInstance(): LicenseManager =
            instance ?: synchronized(lock) {
                instance ?: LicenseManager().also { instance = it }
            }

        fun saveCallHomeTimestamp(currentTimeMillis: Long) {
            // The timestamp is stored only while no trip is pending or active; otherwise the call
            // only prints a message.
            if (!SdkCore.isTripPending() && !SdkCore.isTripActive()) {
                prefs.edit { putLong("lastCallHomeTime", currentTimeMillis) }
            } else {
                println("HOX; skip saveCallHomeTimestamp")
            }
        }
    }
}
