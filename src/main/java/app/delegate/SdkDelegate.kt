package app.delegate

import app.car.ErrorCode
import app.license.LicenseStatusEvent

/**
 * Base of the SDK's delegates (SdkCore.addDelegate/notifyDelegates): each callback does nothing
 * unless a delegate overrides it. The licence callbacks are the ones LicenseOptInCallback
 * overrides to finish an opt-in.
 */
abstract class SdkDelegate {
    open fun onLicenseReceived(license: LicenseStatusEvent) {
    }

    open fun onLicenseError(error: ErrorCode) {
    }
}
