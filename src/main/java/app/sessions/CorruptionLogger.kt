/*
 * Handles a corrupted sessions DataStore by logging a warning that names the current process along
 * with the exception, then returns empty preferences in place of the unreadable data.
 */
package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

object CorruptionLogger : (CorruptionException) -> Preferences {
    override fun invoke(ex: CorruptionException): Preferences {
        val builder = StringBuilder("CorruptionException in sessions DataStore in ")
        // API 33+ asks Process directly. API 28–32 tries Application and falls back to
        // ProcessNameSupport. Older versions use ProcessNameSupport only. An empty name is used
        // when every lookup gives null.
        val name = if (Build.VERSION.SDK_INT >= 33) {
            Process.myProcessName()
        } else if (Build.VERSION.SDK_INT >= 28) {
            Application.getProcessName() ?: ProcessNameSupport.name() ?: ""
        } else {
            ProcessNameSupport.name() ?: ""
        }
        Log.w("FirebaseSessionsRepo", builder.append(name).append('.').toString(), ex)
        return emptyPreferences()
    }
}
