/*
 * Turns an integer selector and a throwable from a failed flow collection into a single log call,
 * and one when expression fixes the tag, level and message text. Most branches log through Log2 at
 * error level. Some format the throwable with ThrowableFormatter while others embed its toString,
 * and one branch also reports an error code. The object also keeps mutable shared state: a
 * nullable job handle, a coroutine scope on the IO dispatcher, and a sample count, sum and window
 * start that all begin at zero.
 */
package app.car

import timber.log.Timber
import app.car.ErrorCode as ResultCode
import app.logging.ErrorReporter
import app.common.ThrowableFormatter
import logging.Log2
import java.util.Objects

/**
 * Error handlers for the SDK's flow collections; [errorType] selects the handler.
 */
internal object ErrorLogCoroutine {
    fun log(errorType: Int, throwable: Throwable) {

        // No named constants back the selector values, so callers and branches must agree on the
        // raw numbers. Any value outside 0 to 24, negatives included, falls through to the else
        // branch.
        when (errorType) {
            0 -> {
                // String templating uses the throwable's toString, which gives its class name and
                // message but no stack trace or cause.
                Log2.error(SdkCore.TAG, "Error processing NetworkState.connected stream: $throwable")
            }
            1 -> {
                Log2.error(SdkCore.TAG, "Error handling android auto signal $throwable")
            }
            2 -> {
                Log2.error("Y", "Error processing location: $throwable")
            }
            3 -> {
                Log2.error(SdkCore.TAG, "Error processing SDK error stream: $throwable")
            }
            4 -> {
                // Logged under LocationFlowCollector's tag rather than SdkCore's, so it appears
                // alongside that collector's entries.
                Log2.error(LocationFlowCollector.TAG, "Error processing logBook events $throwable")
            }
            5 -> {
                // Selector 5 is the only branch that reports to ErrorReporter, and it reports
                // before logging, so the report is sent even if the log call fails.
                ErrorReporter.getInstance().report(ResultCode.PROCESSING_ERROR)
                Log2.error(SdkCore.TAG, "Error processing SDK event " + ThrowableFormatter.format(throwable))
            }
            6 -> {
                Log2.error(SdkCore.TAG, "Delegate error in processing SDK License: $throwable")
            }
            7 -> {
                Log2.error("o", "Error processing G-Force values: $throwable")
            }
            8 -> {
                Log2.error("r0", "Failed to process event " + throwable)
            }
            9 -> {
                // Branches 9, 11 and 12 share this tag and all use ThrowableFormatter.format, so
                // they differ only in message text.
                Log2.error("y2", "Error processing license sync task: " + ThrowableFormatter.format(throwable))
            }
            10 -> {
                // The only Log2 branch at info level; every other Log2 branch logs at error.
                Log2.info("BehaviorSdkIntegration", "Error in behaviorSdk call: " + ThrowableFormatter.format(throwable))
            }
            11 -> {
                Log2.error("y2", "Error processing sync task: " + ThrowableFormatter.format(throwable))
            }
            12 -> {
                Log2.error("y2", "Error processing priority events sync task: " + ThrowableFormatter.format(throwable))
            }
            // the logger calls below take no message, only an empty argument array
            13 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            14 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            15 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            16 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            17 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            18 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            19 -> {
                Objects.toString(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            20 -> {
                // Same message as case 2 but under a different tag.
                Log2.error("r", "Error processing location: $throwable")
            }
            21 -> {
                Objects.toString(throwable.cause)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            22 -> {
                Objects.toString(throwable.cause)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            23 -> {
                Objects.toString(throwable.cause)
                Timber.e(null as String?, *arrayOf<Any>())
            }
            24 -> {
                "Fleet props - loading failed " + ThrowableFormatter.format(throwable)
                Timber.d(null as String?, *arrayOf<Any>())
            }
            else -> {
                "Failed to deserialize trip " + ThrowableFormatter.format(throwable)
                Timber.e(null as String?, *arrayOf<Any>())
            }
        }
    }

    /** The location sampling that TripStartHandler mode 0 runs during a trip, and its window. */
    var job: kotlinx.coroutines.Job? = null
    /**
     * Created once when the object is first used and shared by all callers; work launched in it
     * runs on the IO dispatcher.
     */
    val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
    var sampleCount = 0L
    var sampleSum = 0.0
    var windowStart = 0L
}
