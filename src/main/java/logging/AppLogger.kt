package logging

import timber.log.Timber

/**
 * The app's logger, over Timber: h and k log at debug and error level (as Timber's own R8 names
 * in this code do); d and log with a tag of the caller's log under it.
 */
object AppLogger {
    @JvmField
    val logger: AppLogger = this

    @JvmStatic
    fun h(message: String? = null) = Timber.d(message)

    @JvmStatic
    fun k(message: String? = null) = Timber.e(message)

    @JvmStatic
    fun d(message: String? = null) = Timber.d(message)

    @JvmStatic
    fun d(tag: String, message: String) = Timber.tag(tag).d(message)

    @JvmStatic
    fun e(message: String? = null) = Timber.e(message)

    @JvmStatic
    fun i(message: String? = null) = Timber.i(message)

    @JvmStatic
    fun log(message: String? = null) = Timber.d(message)

    @JvmStatic
    fun log(tag: String, message: String) = Timber.tag(tag).d(message)
}
