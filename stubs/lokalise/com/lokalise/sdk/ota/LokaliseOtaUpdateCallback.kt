/*
 * Stand-in for the Lokalise Android SDK's over-the-air update listener (see Lokalise.kt): the SDK
 * tells it how an update of the translation bundle ended. Only the members the app implements.
 */
package com.lokalise.sdk.ota

interface LokaliseOtaUpdateCallback {
    fun onUpdateFailed(error: LokaliseOtaUpdateErrorType)
    fun onUpdateFailedNotEnoughSpace()
    fun onUpdateNotNeeded()
    fun onUpdated(previousBundleId: Long, bundleId: Long)
}
