package logging

/**
 * The trip and impact detection's log: its logger is the app's (AppLogger). Created on first use.
 */
class LoggerHolder(val kind: Int) {
    val logger: AppLogger = AppLogger
    val delegate: AppLogger get() = logger

    fun log(message: String) = logger.log(message)

    companion object {
        @Volatile
        @JvmField
        var instance: LoggerHolder? = null

        @JvmStatic
        fun get(): LoggerHolder = instance ?: LoggerHolder(5).also { instance = it }

        @JvmStatic
        fun getInstance(): LoggerHolder = get()
    }
}
