package logging

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/** Appends one line (time, level, tag, message) to [file], making its folder when there is none. */
@Synchronized
fun appendLogLine(file: File, priority: Int, tag: String?, message: String) {
    val level = when (priority) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        else -> "A"
    }
    val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
    file.parentFile?.mkdirs()
    file.appendText("$time $level ${tag ?: "-"}: $message\n")
}

/** The app's log: a Timber tree that appends each line to [file] (filesDir/applicationLogs, which the log export zips). */
class LogFileTree(private val file: File) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) = appendLogLine(file, priority, tag, message)
}
