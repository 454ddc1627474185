package app.common

import android.util.Log
import logging.AppLogger

/**
 * A throwable as text for the log: its class, message and stack trace.
 */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)

    @JvmStatic
    fun log(throwable: Throwable) {
        AppLogger.e(format(throwable))
    }
}
