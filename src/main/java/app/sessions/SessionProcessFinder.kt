/*
 * Lists the running processes that share this app's uid as RunningProcess entries. Each entry is
 * marked as main when its name equals the application's default process name.
 */
package app.sessions

import android.app.ActivityManager
import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal object SessionProcessFinder {
    /**
     * Preferences key under which a session id string is stored.
     */
    val SESSION_ID_KEY: Preferences.Key<String> = stringPreferencesKey("session_id")

    fun findAppProcesses(context: Context): ArrayList<RunningProcess> {
        val uid = context.applicationInfo.uid
        val packageName = context.applicationInfo.processName
        val systemService = context.getSystemService("activity")
        val activityManager = systemService as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result instead of
        // failing.
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()
        val processes = runningProcesses.filterNotNull()
        val appProcesses = ArrayList<ActivityManager.RunningAppProcessInfo>()
        for (process in processes) {
            // Matching on uid keeps only this app's own processes, including any secondary ones.
            if (process.uid == uid) {
                appProcesses.add(process)
            }
        }
        // Sized ahead to the filtered count, since each match yields exactly one entry.
        val result = ArrayList<RunningProcess>(appProcesses.size)
        for (info in appProcesses) {
            result.add(
                RunningProcess(
                    pid = info.pid,
                    processImportance = info.importance,
                    processName = info.processName,
                    isMainProcess = info.processName == packageName,
                ),
            )
        }
        return result
    }
}
