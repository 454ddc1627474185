/*
 * Applies a language and country to Lokalise, then rebuilds notification channels and passes the
 * notification title and description to the telematics SDK.
 */
package app.companion

import app.car.SdkCore as TelematicsSdk
import com.lokalise.sdk.Lokalise
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import logging.AppLogger

internal class LocaleUpdater(
    private val application: MainApplication
) {

    fun run(arguments: List<Any?>) {
        val lang = arguments[0]
        val country = arguments[1]
        // Only an exact 0 in the third argument counts as a first run, which skips all work;
        // otherwise the first two arguments must be Strings.
        val isFirstRun = arguments[2] == 0

        if (isFirstRun) {
            return
        }

        Lokalise.setLocale(lang as String, country as String)
        AppLogger.h("Update language")

        application.notificationManager.createNotificationChannels()

        application.apply {
            val title = getString(R.string.notification_title)
            AppLogger.h("Update notification info: ${getString(R.string.notification_channel_description)}")
            TelematicsSdk.updateNotificationInfo(
                this,
                title,
                getString(R.string.notification_channel_description)
            )
        }
    }
}
