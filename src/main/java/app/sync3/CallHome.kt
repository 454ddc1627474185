/*
 * Checks in with the license server for the current user at most once per polling interval and
 * replaces the stored license configuration with what the server returns. callHome reads the user
 * id from SdkCore and the last check-in time from SecurePrefs. When a call is due, it sends the id
 * through one ApiClient that is built lazily under the companion lock and shared by every caller.
 * A success saves the new config and the current time. A 403 installs a locally built revoked
 * config and publishes LicenseState.Revoked. A 401 only reports and logs. callHome returns false
 * only when a due call fails or cannot connect.
 */
package app.sync3

import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import app.car.ErrorCode
import app.car.LicenseState
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.UserId
import app.logging.ErrorReporter
import app.license.LicenseManager
import app.api.ApiClient as Sync3Service
import trip.model.EventType
import app.config.SdkLicenseConfig
import logging.Log2
import java.util.ArrayList
import java.util.Calendar

class CallHome {
  suspend fun callHome(): Boolean {
    val userId = SdkCore.getUserId()

    // A missing user is treated as nothing to do and returns true, the same result as a check-in
    // that was not due.
    if (userId == null) {
      Log2.e("c", "\tCall home - no userId to be found.")
      return true
    }

    val license = LicenseManager.getInstance()
    // Defaults to 0 when no time is stored, which makes the check below pass on the first run.
    val lastCallHomeTimeMs = SecurePrefs.prefs.getLong("lastCallHomeTime", 0)

    // The server is called only once pollingFrequency has passed since the stored time. With no
    // stored time (0) the first run always calls. For example, with last=1000 and interval=500,
    // the call goes out once now passes 1500.
    if (lastCallHomeTimeMs + license.config.pollingFrequency < System.currentTimeMillis()) {
      val request = UserId(userId)
      // The service is created once and shared between callers
      val syncService = synchronized(lock) {
        // The endpoint is read from the settings cache only when the shared client is first built,
        // and later calls reuse that client.
        if (service == null) {
          service = Sync3Service(SdkSettings.settingsCache().config.apiEndpoint)
        }
        service!!
      }
      val result = syncService.callHome(request)
      return when (result) {
        is SuccessResult -> {
          // The cast expects a successful callHome to carry an SdkLicenseConfig; any other data
          // type throws ClassCastException here.
          val config = result.data as SdkLicenseConfig
          val state = LicenseManager.getInstance()

          // The config is assigned before refreshStatus so the status is worked out from the new
          // values, then persisted.
          state.config = config
          state.refreshStatus()

          SecurePrefs.saveConfiguration(state.config)
          LicenseManager.saveCallHomeTimestamp(System.currentTimeMillis())
          Log2.d("c", "\tCall home completed successfully.")
          true
        }
        is FailureResult -> {
          when {
            result.code == 403 -> { // revoked
              ErrorReporter.getInstance().report(ErrorCode.INVALID_LICENSE)
              Log2.e("c", "\tCall home - failed with 403 (forbidden), applying revoked license.")
              val state = LicenseManager.getInstance()
              // Saving 0 makes the next callHome due at once, since 0 plus pollingFrequency is
              // always behind the current time.
              LicenseManager.saveCallHomeTimestamp(0)
              // The revoked license stays valid for another week
              val expiry = Calendar.getInstance()
              expiry.add(Calendar.DATE, 7)
              // The apiKey is kept from the current config, the expiry is set a week ahead, and
              // the remaining arguments are fixed values with EventType.UNKNOWN as the only event
              // type.
              val revokedConfig = SdkLicenseConfig(
                  state.config.apiKey,
                  expiry.timeInMillis,
                  1800000L,
                  2592000000L,
                  arrayListOf(EventType.UNKNOWN),
                  ArrayList(),
                  ArrayList(),
                  true)
              state.config = revokedConfig
              SecurePrefs.saveConfiguration(revokedConfig)
              state.publishStatus(LicenseState.Revoked)
            }
            // A 401 reports and logs only: the stored timestamp, the config and the published
            // state are left unchanged.
            result.code == 401 -> {
              ErrorReporter.getInstance().report(ErrorCode.AUTH_TOKEN_UNAUTHORIZED)
              Log2.e("c", "\tCall home - failed with 401 (unauthorized)")
            }
            else -> {
              LicenseManager.saveCallHomeTimestamp(0)
              Log2.e(
                  "c",
                  "\tCall home - failed to fetch license, exception ${result.cause} code: ${result.code} msg: ${result.message}")
            }
          }
          // Every failure branch, including the revoked case, ends with false.
          false
        }
        is ConnectError -> {
          Log2.d("c", "Connect error ${result.error}")
          false
        }
      }
    } else {
      Log2.d("c", "\tCall home - no need to call home.")
    }

    return true
  }
  companion object {
    @JvmField
    val lock = Any()
    @JvmField
    @Volatile
    var instance: CallHome? = null
    @JvmField
    @Volatile
    var service: Sync3Service? = null

    /**
     * Double-checked locking: the volatile field is read without the lock first, then checked
     * again inside it so only one CallHome is ever stored.
     */
    fun getInstance(): CallHome =
        instance ?: synchronized(lock) {
          instance ?: CallHome().also { instance = it }
        }
  }
}
