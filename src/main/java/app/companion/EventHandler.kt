/*
 * Routes SDK callbacks to the owner the handler was built for, and each override returns at once
 * unless kind matches its owner type. The triple-tap path reads the controller's app state, may
 * schedule a delayed sound on the main thread, shows or cancels a notification and then resets
 * that state.
 */
package app.companion

import android.media.MediaPlayer
import androidx.core.app.NotificationManagerCompat
import app.tripletap.TripleTapController
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import app.delegate.SdkDelegate

/**
 * Delegate shared by several owners: [kind] 0 serves a [MainApplication],
 * 1 a TripStateManager (its trip and crash callbacks stand in EventHandler.2.kt, out with
 * TripStateManager), 2 a CheckInViewModel and 3 a [TripleTapController].
 */
internal class EventHandler(
    private val owner: KoinComponent,
    private val kind: Int
) : SdkDelegate() {

    override fun onTripleTapDetected() {
        if (kind != 3) return

        AppLogger.h("Triple tap DETECTED")

        // These casts throw if a kind 3 handler was built with another owner type.
        val controller = owner as TripleTapController
        val notifier = controller.notifier.value as CompanionNotifier
        val tripInProgress = controller.appState.tripInProgress.value
        val checkInCallOn = controller.appState.tripleTapCheckInCallOn.value

        // The sound plays only when no trip is in progress, no check-in call is on and no sled
        // test runs; the notification and resets below run either way.
        if (!tripInProgress && !checkInCallOn && !controller.appState.sledTest.value) {
            // Cancelling the previous job leaves rapid taps with one pending sound, and a job
            // cancelled during its delay never starts its player.
            controller.tripleTapJob?.cancel()
            controller.tripleTapJob = CoroutineScope(Dispatchers.Main).launch {
                // The earlier tap's player, played or cancelled, is released before it is replaced.
                controller.mediaPlayer?.release()
                val mediaPlayer = MediaPlayer.create(controller.context, R.raw.pip)
                controller.mediaPlayer = mediaPlayer
                delay(1000L)
                mediaPlayer.start()
            }
        }

        if (controller.appState.isPersonalSafetyFleet() && !controller.tripleTapPending && !controller.appState.isForeground().value) {
            notifier.showNotification(controller.context.getString(R.string.TriplePressInProgressEvent))
        } else if (notifier.appState.eventNotifications.value) {
            NotificationManagerCompat.from(notifier.appContext)
                .cancel(null, notifier.eventNotificationId)
        }

        // Every detected tap on a kind 3 handler clears both triple-tap timestamps and the
        // check-in call flag.
        controller.appState.setTripleTapUntil(0L)
        controller.appState.setTripleTapWasSet(0L)
        controller.appState.setTripleTapCheckInCallOn(false)
    }

    override fun onTripleTapUpdated(success: Boolean) {
        if (kind != 3) return

        if (success) {
            (owner as TripleTapController).appState.onTripleTapChanged()
        }
    }

    override fun onSdkUpdated() {
        if (kind != 0) return

        (owner as MainApplication).refreshNotifications()
    }
}
