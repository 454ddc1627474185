/*
 * Sends one pending push-token change to the server, and the mode picks the direction. Mode 0
 * de-registers the user id stored under "deRegisterPushDeviceTokenFor". Any other mode registers
 * the token stored under "pushDeviceToken" for the current SdkCore user. Each pending value lives
 * in SecurePrefs and is cleared only after the server reports success, so a failed or unreachable
 * call leaves it for a later syncToken. syncToken returns true on every path, so callers cannot
 * tell success from failure; the outcome shows only in the logs.
 */
package app.sync3

import androidx.core.content.edit
import app.api.ConnectError
import app.api.FailureResult
import app.api.SuccessResult
import app.car.SdkCore
import app.car.SecurePrefs
import app.api.ApiClient as Sync3Service
import logging.Log2

class PushTokenSync(val service: Sync3Service, val mode: Int) {
    suspend fun syncToken(): Boolean {
        // Only 0 selects de-registration; every other mode value registers.
        if (mode == 0) { // deregister
            Log2.d("j", "\tSync - de-register push token")
            val userId =
                    SecurePrefs.prefs.getString("deRegisterPushDeviceTokenFor",
                                                null)
            // A null id and a blank id both mean nothing is pending, and the call returns before
            // contacting the server.
            when {
                userId == null -> {
                    Log2.d("j", "\t\tNo userId to be found to which to de-register push token")
                    return true
                }
                userId.isBlank() -> {
                    Log2.d("j", "\t\tNo userId to be found to which to de-register push token")
                    return true
                }
                else -> Log2.d("j", "\t\tPush token to be de-registered for user $userId")
            }
            val result = service.deregisterPushToken(userId)
            return when (result) {
                is SuccessResult -> {
                    // Putting null for the key removes it, so a later sync finds nothing to
                    // de-register; the androidx edit block applies the change asynchronously.
                    SecurePrefs.prefs.edit {
                        putString("deRegisterPushDeviceTokenFor", null)
                    }
                    Log2.d("j", "\t\tPush device token is now de-registered for user $userId")
                    true
                }
                is FailureResult -> {
                    // On failure or connect error the stored user id is kept, so the same
                    // de-registration is retried on the next sync.
                    Log2.e("j",
                           "\t\t${result.message} with exception ${result.cause}")
                    true
                }
                is ConnectError -> {
                    Log2.d("j", "Connect error ${result.error}")
                    true
                }
            }
        } else { // register
            Log2.d("p", "\tSync - register push token")
            val token = SecurePrefs.prefs.getString("pushDeviceToken", null)

            // A blank token counts the same as no token.
            if (token == null || token.isBlank()) {
                Log2.d("p", "\t\tNo push device token to be synced.")
                return true
            }
            // The token is checked before the user, so a pending token with no signed-in user
            // stays stored until a user exists.
            val userId = SdkCore.getUserId()
            when {
                userId == null -> {
                    Log2.d("p", "\t\tNo userId for push device token to be synced.")
                    return true
                }
                userId.isBlank() -> {
                    Log2.d("p", "\t\tNo userId for push device token to be synced.")
                    return true
                }
                else -> Log2.d("p", "Push token to be synced")
            }
            val result = service.registerPushToken(token, userId)
            return when (result) {
                is SuccessResult -> {
                    // Clearing the token after success stops it being registered again. Failures
                    // below keep it for a retry.
                    SecurePrefs.prefs.edit { putString("pushDeviceToken", null) }
                    true
                }
                is FailureResult -> {
                    Log2.e("p",
                           "\t\t${result.message} with exception ${result.cause}")
                    true
                }
                is ConnectError -> {
                    Log2.d("p", "Connect error ${result.error}")
                    true
                }
            }
        }
    }
}
