package app.car

import app.car.ErrorCode as ResultCode
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Calls [SdkCore.setConsent] for [userId] with `false`, then resumes
 * [continuation] with [ResultCode.SUCCESS] if it is still active.
 */
internal suspend fun SdkCore.optIn(
    userId: String,
    continuation: CancellableContinuation<ResultCode>,
) {
    setConsent(userId, false)
    // Skipped when the continuation was cancelled or already resumed, since resuming it again
    // would throw.
    if (continuation.isActive) continuation.resume(ResultCode.SUCCESS)
}
