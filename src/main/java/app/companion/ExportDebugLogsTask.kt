package app.companion

import com.miridex.companion.MainActivity
import kotlinx.coroutines.CoroutineScope

/** The log export ExportLogsLambda launches: zips the logs and offers them for sharing. */
class ExportDebugLogsTask(private val activity: MainActivity, private val completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareLogsCoroutine(activity).shareLogs()
    }
}
