package app.car

import app.license.LicenseStatusEvent

/**
 * Collects LicenseManager's status events for SdkCore while the SDK is configured: keeps the
 * newest as SdkCore.license and hands it to every delegate.
 */
class LicenseStatusHandler(private val owner: SdkCore, private val completion: Any?) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val license = event as LicenseStatusEvent
        owner.license = license
        owner.notifyDelegates { it.onLicenseReceived(license) }
    }
}
