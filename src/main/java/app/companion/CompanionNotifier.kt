/*
 * Registers five notification channels with the system and posts or cancels the app's status-bar
 * notifications. The channels are built at construction, on flush and again before each post, so
 * their names and descriptions follow the current resources. showNotification checks the system
 * permission, the notification type and the muted-events flag in turn, then picks a channel and
 * posts under one of two fixed ids. Message notifications have their own id, so
 * cancelMessageNotification removes them without touching event notifications.
 */
package app.companion

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber
import app.channelsupport.ChannelExtras
import app.notificationchannels.ChannelSetup
import app.text.TextJoiner
import com.miridex.common.ApplicationState
import com.miridex.common.AudioAlert
import com.miridex.companion.MainActivity
import com.miridex.companion.R
import org.koin.core.component.KoinComponent

class CompanionNotifier(val appContext: Context) : KoinComponent {
    /**
     * Channel ids are what the system stores, so renaming one registers a new channel and leaves
     * the old one in the user's settings.
     */
    val foregroundChannelId = "Companion Foreground Service"
    val notificationChannelId = "Companion Notifications"
    val messageChannelId = "Companion Messages"
    val silentChannelId = "Companion Silent Notifications"
    val reminderChannelId = "Companion Reminder Notifications"

    /**
     * Every non-message notification is posted under this id, so each new one replaces the
     * previous one instead of stacking.
     */
    val eventNotificationId = 8898
    private val messageNotificationId = 8899

    /**
     * Resolved from Koin on first access rather than at construction; the synchronized mode makes
     * concurrent first calls share a single lookup.
     */
    val appState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ApplicationState>()
    }

    /**
     * On API 26 and later, a notification on an unregistered channel is not shown, so the channels
     * are registered before any post.
     */
    init {
        createNotificationChannels()
    }

    fun cancelMessageNotification() {
        val notificationManager = NotificationManagerCompat.from(appContext)
        if (!notificationManager.areNotificationsEnabled()) {
            Timber.d(null as String?)
            return
        }
        notificationManager.cancel(messageNotificationId)
    }

    /** After an app update the channels are set up again, as after a language change. */
    fun flush() = createNotificationChannels()

    fun createNotificationChannels() {
        // Notification channels exist only from API 26; below that nothing is registered and the
        // builder's priority governs alerting.
        if (Build.VERSION.SDK_INT >= 26) {
            val context = appContext
            val appName = "" + context.getString(R.string.namavivayak)

            // Each channel follows the same sequence of prepare, create, apply settings and
            // description, then finish, and all five are registered together below.
            ChannelSetup.prepare()
            val foregroundChannel = ChannelSetup.createChannel(foregroundChannelId, appName)

            ChannelExtras.applyForegroundExtras(foregroundChannel)
            ChannelSetup.applyQuietSettings(foregroundChannel)
            foregroundChannel.setDescription(context.getString(R.string.foreground_notification_channel_desc))
            ChannelExtras.applyQuietExtras(foregroundChannel)
            ChannelSetup.finish(foregroundChannel)

            ChannelSetup.prepare()
            val messageChannel = ChannelSetup.createChannelForId(messageChannelId)

            ChannelSetup.applyDefaults(messageChannel)
            messageChannel.setDescription(context.getString(R.string.notification_channel_desc))
            ChannelSetup.applyAlertSettings(messageChannel)
            ChannelSetup.finish(messageChannel)

            ChannelSetup.prepare()
            val notificationChannel = ChannelSetup.createChannelVariant(notificationChannelId, context.getString(R.string.notification_channel_name,
                appName))

            ChannelSetup.applyDefaults(notificationChannel)
            notificationChannel.setDescription(context.getString(R.string.notification_channel_desc))
            ChannelSetup.applyAlertSettings(notificationChannel)
            ChannelSetup.finish(notificationChannel)

            ChannelSetup.prepare()
            val silentNotificationsChannel = ChannelSetup.createChannelVariant(silentChannelId, context.getString(R.string.silent_notification_channel_desc,
                appName))

            ChannelSetup.applyDefaults(silentNotificationsChannel)
            ChannelSetup.applyQuietSettings(silentNotificationsChannel)
            silentNotificationsChannel.setDescription(context.getString(R.string.silent_notification_channel_name))
            ChannelExtras.applyQuietExtras(silentNotificationsChannel)
            ChannelSetup.finish(silentNotificationsChannel)

            ChannelSetup.prepare()
            val reminderChannel = ChannelSetup.createChannel(reminderChannelId, context.getString(R.string.reminder_desc,
                appName))

            ChannelSetup.applyDefaults(reminderChannel)
            ChannelSetup.applyQuietSettings(reminderChannel)
            reminderChannel.setDescription(context.getString(R.string.reminder_notification))
            ChannelExtras.applyQuietExtras(reminderChannel)
            ChannelSetup.finish(reminderChannel)

            val notificationChannels = listOf(
                foregroundChannel,
                messageChannel,
                notificationChannel,
                silentNotificationsChannel,
                reminderChannel,
            )

            // Registering an id that already exists mainly updates its name and description, while
            // settings the user changed are kept.
            context.getSystemService(NotificationManager::class.java)!!
                .createNotificationChannels(notificationChannels)
        }
    }

    fun showNotification(contentText: String,
                         notificationType: NotificationType = NotificationType.EVENT,

                         progress: Int? = null) {
        val context: Context = appContext

        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            Timber.d(null as String?)
            return
        }

        Timber.d(null as String?)

        // Developer notifications are not posted to the status bar
        if (notificationType == NotificationType.DEVELOPER) {
            return
        }

        // If this notification was type "EVENT" and the notifications are muted,
        // then do not create a notification
        if (!appState.eventNotifications.value &&
            notificationType == NotificationType.EVENT) {
            Timber.d(null as String?)
            return
        }

        val alertsSound = appState.audioAlerts.value

        createNotificationChannels()

        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every post, and
        // FLAG_IMMUTABLE is required when targeting API 31 and later.
        val mainPendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            )

        val triplog = ""

        val title = TextJoiner.join(context.getString(R.string.namavivayak), triplog)

        // REMINDER and MESSAGE keep their own channels whatever the audio setting. For example, an
        // EVENT goes to silentChannelId when audioAlerts is NO_SOUND and to notificationChannelId
        // otherwise.
        val channelId: String =
            when {
                notificationType == NotificationType.REMINDER -> reminderChannelId
                notificationType == NotificationType.MESSAGE -> messageChannelId
                // If should be no sound
                alertsSound == AudioAlert.NO_SOUND -> silentChannelId
                else -> notificationChannelId
            }

        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentTitle(title)
        builder.setContentText(contentText)
        if (progress != null) {
            Timber.d(null as String?)

            // The determinate bar has a maximum of 100, so progress reads as a percentage: a value
            // of 40 fills 40 of 100 steps.
            builder.setProgress(100, progress, false)
        }

        builder.setSmallIcon(R.drawable.app_logo)
        // This priority only matters below API 26; on newer versions the chosen channel's
        // importance decides how the notification alerts.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(mainPendingIntent)
        val notification = builder.build()

        if (notificationType == NotificationType.MESSAGE) {
            notificationManager.notify(messageNotificationId, notification)
        } else {
            notificationManager.notify(eventNotificationId, notification)
        }
    }
}
