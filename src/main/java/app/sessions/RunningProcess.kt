package app.sessions

/**
 * One running process of this app, as SessionProcessFinder lists them.
 */
data class RunningProcess(
    val pid: Int,
    val processImportance: Int,
    val processName: String,
    val isMainProcess: Boolean,
)
