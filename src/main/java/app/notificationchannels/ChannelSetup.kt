package app.notificationchannels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.media.RingtoneManager

/**
 * CompanionNotifier's channel steps: quiet channels (foreground service, reminders) start at low
 * importance, alerting ones (messages, events) at high importance with the default notification
 * sound; the silent channel is an alerting one made quiet.
 */
object ChannelSetup {
    /** Channels exist from API 26; CompanionNotifier calls this after its own version check. */
    fun prepare() {}

    fun createChannel(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)

    fun createChannelVariant(id: String, name: String): NotificationChannel =
        NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)

    /** The message channel is named by its id. */
    fun createChannelForId(id: String): NotificationChannel =
        NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH)

    fun applyDefaults(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }

    fun applyQuietSettings(channel: NotificationChannel) {
        channel.setSound(null, null)
    }

    fun applyAlertSettings(channel: NotificationChannel) {
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
        )
    }

    /** The channel is registered with the others by CompanionNotifier. */
    fun finish(channel: NotificationChannel) {}
}
