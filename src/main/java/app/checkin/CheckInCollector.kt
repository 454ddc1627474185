package app.checkin

import app.car.SdkCore
import timber.log.Timber

/**
 * CheckInViewModel's collector of ApplicationState's check-in deadline: a cleared deadline (0)
 * cancels the SDK's running check-in timeout.
 */
class CheckInCollector(private val model: CheckInViewModel, completion: Any?) : suspend (Long) -> Unit {
    override suspend fun invoke(until: Long) {
        Timber.d("check-in call until $until")
        val sdk = SdkCore.instance
        if (until == 0L && sdk.timeoutTimer != null) sdk.cancelTimeout()
    }
}
