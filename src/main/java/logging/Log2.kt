package logging

import android.util.Log

/**
 * The SDK's logger: each call writes one line to the Android log under the caller's tag.
 */
object Log2 {
    @JvmStatic
    val instance: Log2
        get() = this

    @JvmStatic
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = debug(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = warn(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = error(tag, message)
}
