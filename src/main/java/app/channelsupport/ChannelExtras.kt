package app.channelsupport

import android.app.NotificationChannel

/** Extra settings of CompanionNotifier's quiet channels: no badge for the foreground service, no vibration. */
object ChannelExtras {
    fun applyForegroundExtras(channel: NotificationChannel) {
        channel.setShowBadge(false)
    }

    fun applyQuietExtras(channel: NotificationChannel) {
        channel.enableVibration(false)
    }
}
