/*
 * Foreground service that shows the SDK's ongoing notification when started with the
 * notification-update or awake action. On Android O and later it first rewrites the cached SDK
 * config with notification fields taken from the SDK configuration and persists it. It then
 * creates the channel, builds the notification from that cached config and enters the foreground.
 * Below O it builds a simpler notification straight from the cached config. The companion tracks
 * the live service instance under a shared lock.
 */
package com.miridex.sfarasdk

import app.car.SDKConfig as SdkConfig
import app.car.SdkCore
import app.car.SdkServiceManager
import app.car.SdkSettings
import app.car.SecurePrefs
import logging.Log2
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import com.miridex.companion.MainActivity

class MiridexSDKBackgroundService : Service() {

  override fun onCreate() {
    super.onCreate()
    // Published under the companion lock so code that reads instance with the same lock sees the
    // live service.
    synchronized(lock) { instance = this }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleared on destroy so callers holding the lock do not reach a destroyed service.
    synchronized(lock) { instance = null }
  }

  /**
   * Returning null means the service cannot be bound and is only started.
   */
  override fun onBind(intent: Intent): IBinder? {
    return null
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    val sdkAction: String? = intent.action

    // Any other action skips all notification work and only returns START_NOT_STICKY, so the
    // service does not enter the foreground.
    if (
      sdkAction == "com.miridex.sfarasdk.action.UPDATE_NOTIFICATION" ||
        sdkAction == "com.miridex.sfarasdk.action.AWAKE"
    ) {
      // Handle notification update or wake action
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val context: Context = SdkServiceManager.getContext()
        val managerContext: Context = SdkServiceManager.getContext()

        val sdkContext = SdkCore.instance.configuration
        // With no configuration set, the error is logged and the existing cached config is left as
        // is. The notification below then uses whatever values it already held.
        if (sdkContext != null) {
          val settingsCache = SdkSettings.settingsCache()
          val channel = sdkContext.channelName
          val title = sdkContext.title
          val msg = sdkContext.message
          val config: SdkConfig = settingsCache.config

          val canonicalName: String = MainActivity::class.java.canonicalName!!
          val description = "Companion Mobile Safety"

          // copy keeps every other config field and replaces only the notification ones. It points
          // className at MainActivity so that a tap on the notification opens it, and fixes the id
          // at 43962.
          val updatedConfig = config.copy(
            className = canonicalName,
            notificationId = 43962,
            notificationResourceId = R.drawable.miridex,
            notificationTitle = title,
            notificationMessage = msg,
            notificationChannelName = channel,
            notificationChannelDescription = description
          )
          // The cache is updated before the notification is built, because every later read in
          // this method goes through settingsCache.
          settingsCache.config = updatedConfig

          SecurePrefs.saveSdkConfig(updatedConfig)

          Log2.debug("NimbusSDKConfig", "Configured with notification settings " + settingsCache.config)
        } else {
          Log2.error(SdkCore.TAG, "Nimbus Mobile SDK configuration provider is not set")
        }

        // Create the notification channel
        val cfg = SdkSettings.settingsCache().config
        // The channel id must match the one passed to NotificationCompat.Builder below, or the
        // notification has no channel on O and later.
        val mChannel = NotificationChannel(
          "MiridexSDK Channel",
          cfg.notificationChannelName,
          NotificationManager.IMPORTANCE_DEFAULT
        )
        mChannel.setDescription(cfg.notificationChannelDescription)
        mChannel.setVibrationPattern(longArrayOf(100, 200, 300))
        mChannel.enableVibration(false)
        mChannel.setShowBadge(false)

        val channels = listOf(mChannel)
        val systemService = managerContext.getSystemService(NOTIFICATION_SERVICE)

        val notificationManager =
          systemService as NotificationManager
        notificationManager.createNotificationChannels(channels)

        // setInterruptionFilter throws a SecurityException without notification policy access, so
        // it is only called when access is granted.
        if (notificationManager.isNotificationPolicyAccessGranted) {
          notificationManager.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
        }

        val classSettings = SdkSettings.settingsCache()
        val result: Class<*>?
        result =
          if (!classSettings.config.className.isBlank()) {
            try {
              Class.forName(classSettings.config.className)
            } catch (e: ClassNotFoundException) {
              null
            }
          } else {
            null
          }

        var pendingIntent: PendingIntent? = null

        // The class is looked up again from the same cached config, so it resolves to the same
        // activity as result.
        if (result != null) {
          val activitySettings = SdkSettings.settingsCache()
          val activity: Class<*>?
          activity =
            if (!activitySettings.config.className.isBlank()) {
              try {
                Class.forName(activitySettings.config.className)
              } catch (e: ClassNotFoundException) {
                null
              }
            } else {
              null
            }
          val notificationIntent = Intent(context, activity!!)
          notificationIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
          )

          // FLAG_IMMUTABLE sets the mutability that Android 12 and later require for a
          // PendingIntent. Request code 0 is reused for every start.
          pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
          )
        }

        val builder = NotificationCompat.Builder(context, "MiridexSDK Channel")
        builder.setOngoing(true)

        // A resource id of 0 or less counts as unset and falls back to the bundled drawable.
        if (SdkSettings.settingsCache().config.notificationResourceId > 0) {
          builder.setSmallIcon(SdkSettings.settingsCache().config.notificationResourceId)
        } else {
          builder.setSmallIcon(R.drawable.miridex)
        }

        builder.setColor(-0x1)
        builder.setContentTitle(SdkSettings.settingsCache().config.notificationTitle)
        builder.setContentText(SdkSettings.settingsCache().config.notificationMessage)
        // Priority only matters below O; on O and later the channel's default importance decides.
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setStyle(
          NotificationCompat.BigTextStyle().bigText(SdkSettings.settingsCache().config.notificationMessage)
        )

        if (pendingIntent != null) {
          builder.setContentIntent(pendingIntent)
        }

        val notificationObj = builder.build()

        // When the configuration was present, this is 43962 from the copy above.
        val notificationId = SdkSettings.settingsCache().config.notificationId

        // Android 10+ starts the foreground service with the location service type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          ServiceCompat.startForeground(
            this,
            notificationId,
            notificationObj,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
          )
        } else {
          startForeground(notificationId, notificationObj)
        }
      } else {
        // Below O there are no channels, so the cached config is used without being rewritten and
        // the channel id is ignored.
        val cfg = SdkSettings.settingsCache().config
        startForeground(
          cfg.notificationId,
          NotificationCompat.Builder(this, "MiridexSDK Channel")
            .setSmallIcon(R.drawable.miridex)
            .setContentTitle(cfg.notificationTitle)
            .setContentText(cfg.notificationMessage)
            .setOngoing(true)
            .build()
        )
      }
    }

    // If the process is killed, the system does not recreate the service until it is started
    // again.
    return START_NOT_STICKY
  }

  companion object {
    /**
     * Read and written under lock by onCreate and onDestroy.
     */
    var instance: MiridexSDKBackgroundService? = null
    val lock = Any()
  }
}
