package logging

import android.util.Log
import app.car.SdkServiceManager
import java.io.File

/**
 * The SDK's logger: each call writes one line to the Android log under the caller's tag, and appends
 * it to the SDK's log file (filesDir/sfarasdk/sfarasdk, which the log export zips) once the SDK holds
 * its application context.
 */
object Log2 {
    @JvmStatic
    val instance: Log2
        get() = this

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
        toFile(Log.DEBUG, tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
        toFile(Log.INFO, tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
        toFile(Log.WARN, tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
        toFile(Log.ERROR, tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = warn(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = error(tag, message)

    private fun toFile(priority: Int, tag: String, message: String) {
        // ApplicationContextInitializer hands the SDK its context; before that a line goes to Android's log alone
        val context = runCatching { SdkServiceManager.getContext() }.getOrNull() ?: return
        appendLogLine(File(context.filesDir, "sfarasdk/sfarasdk/sdk.txt"), priority, tag, message)
    }
}
