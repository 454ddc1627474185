/*
 * On any broadcast that carries an action, flushes the trip state manager's analytics, then posts
 * an update-available notification whose title and message come from string resources.
 */
package com.miridex.companion

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import car.LazyInitializers
import car.Notifier
import common.CaptionLambda
import app.companion.KoinLazyComponentC
import logging.AppLogger

/**
 * Broadcast receiver for app update events.
 *
 * Flushes the trip manager's analytics and posts the update notification.
 */
class AppUpdateReceiver : BroadcastReceiver() {

    private val components: KoinLazyComponentC by CaptionLambda.lazyInit(LazyInitializers(1))

    override fun onReceive(context: Context, intent: Intent) {
        // Intents with a null action return here, so nothing is flushed or notified.
        intent.action ?: return
        val mgr = components.tripStateManager

        AppLogger.h()

        mgr.analytics.flush()

        // The strings come from the manager's app context, not from the receiver's context
        // argument.
        val app = mgr.appContext
        Notifier.updateNotificationInfo(
            app,
            app.getString(R.string.app_update_available_title),
            app.getString(R.string.app_update_available_message)
        )
    }
}
