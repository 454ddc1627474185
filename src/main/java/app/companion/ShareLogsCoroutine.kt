/*
 * Zips two log directories under the app's files directory and offers the archives through a
 * system share chooser. Each directory in dirMap becomes a zip file, then a content URI from the
 * app's FileProvider authority, then an attachment on a send intent whose subject names the device
 * brand and model. Every app that can handle that intent is granted read and write access to every
 * URI. The chooser is then launched through the activity's result launcher, and the debug-log
 * processing flag in app state is cleared.
 */
package app.companion

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.FileProvider
import timber.log.Timber
import com.miridex.common.utils.FileUtils
import com.miridex.companion.MainActivity
import java.io.File

class ShareLogsCoroutine(private val activity: MainActivity) {
    suspend fun shareLogs() {
        val filesDir = activity.filesDir.path
        val dirMap = hashMapOf(
            "ApplicationLogs" to "/applicationLogs",
            "MiridexSDKLogs" to "/sfarasdk/sfarasdk",
        )
        val zipFiles = mutableListOf<File>()
        dirMap.forEach { map ->
            val source = filesDir + map.value
            // For the key ApplicationLogs the archive is written to filesDir/ApplicationLogs.zip,
            // next to the source directories.
            val dest = "$filesDir/${map.key}.zip"

            Timber.d(null as String?)
            FileUtils.zipFileAtPath(source, dest)
            zipFiles.add(File(dest))
        }

        // For example, brand Acme and model X1 give CompanionLogs_Acme_X1.zip, used as both
        // subject and chooser title.
        val title = "CompanionLogs_" + Build.BRAND + "_" + Build.MODEL + ".zip"
        val uris = zipFiles.map {
            FileProvider.getUriForFile(activity, "com.miridex.companion.fileprovider", it)
        }

        // dirMap holds two entries, so this branch is the one taken; the single-send branch would
        // read uris[0].
        val emailIntent = if (zipFiles.size > 1) {
            Intent(Intent.ACTION_SEND_MULTIPLE).apply {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            }
        } else {
            Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uris[0])
            }
        }
        emailIntent.type = "application/zip"
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)

        val chooserIntent = Intent.createChooser(emailIntent, title)

        // grant permission to apps we can share to
        val resInfoList = activity.packageManager.queryIntentActivities(
            emailIntent, PackageManager.MATCH_DEFAULT_ONLY
        )

        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            for (uri in uris) {
                activity.grantUriPermission(
                    packageName,
                    uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        }

        activity.activityResultLauncher.launch(chooserIntent)
        // The flag is cleared as soon as the chooser is launched, not when a result comes back.
        activity.appState.setIsProcessingDebugLogs(false)
    }
}
