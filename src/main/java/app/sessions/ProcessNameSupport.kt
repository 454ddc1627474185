package app.sessions

import java.io.File

/**
 * The current process name where the platform has no call for it: the first entry of
 * /proc/self/cmdline, or null when it cannot be read.
 */
internal object ProcessNameSupport {
    fun name(): String? = try {
        File("/proc/self/cmdline").readText().substringBefore('\u0000').trim().ifEmpty { null }
    } catch (e: Exception) {
        null
    }
}
