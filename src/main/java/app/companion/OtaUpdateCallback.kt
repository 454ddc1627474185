/*
 * Receives Lokalise over-the-air update results; failures and no-op outcomes are only logged, and
 * a successful update stores the new bundle id in the app state.
 */
package app.companion

import com.lokalise.sdk.ota.LokaliseOtaUpdateCallback
import com.lokalise.sdk.ota.LokaliseOtaUpdateErrorType
import com.miridex.companion.MainApplication
import logging.AppLogger

internal class OtaUpdateCallback(
    private val application: MainApplication
) : LokaliseOtaUpdateCallback {

    override fun onUpdateFailed(error: LokaliseOtaUpdateErrorType) {
        AppLogger.k("Ota update failed with error: $error")
    }

    override fun onUpdateFailedNotEnoughSpace() {
        AppLogger.k("Ota update failed, not enough space")
    }

    override fun onUpdateNotNeeded() {
        AppLogger.h("Ota update is not needed")
    }

    override fun onUpdated(previousBundleId: Long, bundleId: Long) {
        AppLogger.h("Ota update success, prev: $previousBundleId -> new: $bundleId")
        // A bundle id of -1 is logged but not stored, so the id saved earlier stays in place.
        if (bundleId != -1L) {
            application.appState.setLokaliseBundleId(bundleId)
        }
    }
}
