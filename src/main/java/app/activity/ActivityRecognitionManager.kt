/*
 * Keeps one shared instance that, when first created, registers a non-exported broadcast receiver
 * for a package-prefixed transition action. It holds the watched activity types and a kind-0 task
 * that turns them into transitions. unregisterTransitions removes the updates through a
 * PendingIntent built with the same action, package and request code as the one used to request
 * them, so it refers to the same registration. The callback runs whether the permission is denied
 * or the removal completes.
 */
package app.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import app.car.SdkServiceManager

import logging.Log2
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.DetectedActivity

class ActivityRecognitionManager {
    companion object {
        /**
         * The double-checked lock in get() creates only one instance, and so registers only one
         * receiver; instance is volatile so other threads see it once it is set.
         */
        val lock = Any()
        @Volatile
        var instance: ActivityRecognitionManager? = null

        /** Created on first use, which registers the transitions receiver. */
        fun get(): ActivityRecognitionManager =
            instance ?: synchronized(lock) { instance ?: ActivityRecognitionManager().also { instance = it } }
    }

    val activityTypes: List<Int>
    val transitionsTask: ActivityTransitionTask
    val transitionAction: String
    init {
        var receiver: ActivityTransitionReceiver = ActivityTransitionReceiver()
        this.activityTypes = listOf(
            DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE, DetectedActivity.ON_FOOT, DetectedActivity.STILL, DetectedActivity.WALKING, DetectedActivity.RUNNING
        )
        // Only stores the task; it reads activityTypes later, when it is invoked.
        transitionsTask = ActivityTransitionTask(this, 0)
        val context = SdkServiceManager.getContext()
        // The receiver compares incoming intents against this exact string, and the PendingIntents
        // are built from it, so all three must agree.
        this.transitionAction = "${context.packageName}.com.orvix.orvixkit.physicalActivity.transitions"
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(this.transitionAction),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
      }

    fun unregisterTransitions(callback: () -> Unit) {
      val context: Context = SdkServiceManager.getContext()
                  // Zero is PERMISSION_GRANTED; below API 29 no runtime check applies, and on
                  // denial the callback still runs so the caller is not left waiting.
                  if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION") != 0) {
                Log2.w("ActivityRecognitionManager", "Activity Detection permission denied")
                callback()
            } else {
              val apiClient = ActivityRecognition.getClient(context)
              val context2 = SdkServiceManager.getContext()
              val intent = Intent(transitionAction).apply {
                setPackage(context2.packageName)
              }
              // PendingIntents match on request code and intent action and package, so these must
              // stay equal to the values in ActivityTransitionTask or the removal targets nothing.
              val getBroadcast = PendingIntent.getBroadcast(
                  context2,
                  43962,
                  intent,
                  PendingIntent.FLAG_MUTABLE,
              )

              // The callback fires on completion whether the removal succeeded or failed.
              apiClient.removeActivityTransitionUpdates(getBroadcast)
                  .addOnCompleteListener { callback() }
            }
        }
    }
