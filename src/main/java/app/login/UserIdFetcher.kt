/*
 * Reads the SDK user id and turns it into an ErrorCode, logging before and after. A null id gives
 * INVALID_USERID, and an id that differs on a second read is also reported through a lazily
 * created shared ErrorReporter. Otherwise the coroutine suspends while optIn runs on the SDK main
 * scope.
 */
package app.login

import logging.AppLogger
import app.car.ErrorCode
import app.logging.ErrorReporter
import app.car.SdkCore
import app.car.optIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun fetchUserId() {
    AppLogger.logger.h()
    val reqId = SdkCore.getUserId()

    val result = if (reqId == null) {
        ErrorCode.INVALID_USERID
    } else if (SdkCore.getUserId() != reqId) {
        // userid was changed
        if (ErrorReporter.instance == null) {
            // Checking again inside the lock stops two racing callers from each creating a
            // reporter.
            synchronized(ErrorReporter.lock) {
                if (ErrorReporter.instance == null) {
                    ErrorReporter.instance = ErrorReporter()
                }
            }
        }
        ErrorReporter.instance!!.report(ErrorCode.INVALID_USERID)
        ErrorCode.INVALID_USERID
    } else {
        // Suspends until SdkCore.optIn resumes the continuation with an ErrorCode.
        suspendCancellableCoroutine<ErrorCode> { continuation ->
            SdkCore.instance.mainScope.launch {
                SdkCore.instance.optIn(reqId, continuation)
            }
        }
    }
    AppLogger.logger.h(result.toString())
}
