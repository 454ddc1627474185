/*
 * Bridges SdkCore's delegate callbacks to a suspended opt-in call. Whichever callback arrives
 * first unregisters this delegate and resumes the continuation, with SUCCESS for a license or with
 * the received error code.
 */
package app.car

import app.car.ErrorCode as ResultCode
import app.delegate.SdkDelegate
import app.license.LicenseStatusEvent
import logging.Log2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Delegate that resumes the opt-in suspension when a license status or an error is received.
 */
class LicenseOptInCallback(
    val owner: SdkCore,
    val continuation: CancellableContinuation<ResultCode>,
    val enabled: Boolean,
) : SdkDelegate() {
    override fun onLicenseReceived(license: LicenseStatusEvent) {
        Log2.info(SdkCore.TAG, "opt-in received license with status ${license.status}")
        owner.licenseCallback.invoke(license.status, enabled)
        owner.removeDelegate(this)
        // The isActive check skips resuming after cancellation or an earlier resume, since
        // resuming a second time would throw.
        if (continuation.isActive) continuation.resume(ResultCode.SUCCESS)
    }

    override fun onLicenseError(error: ResultCode) {
        Log2.info(SdkCore.TAG, "opt-in error $error")
        owner.removeDelegate(this)
        if (continuation.isActive) continuation.resume(error)
    }
}
