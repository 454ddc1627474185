package app.companion

import android.media.MediaPlayer
import androidx.core.app.NotificationManagerCompat
import app.car.ConnectionPool
import app.car.SdkCore as TelematicsSdk
import app.calretor.event.CrashEventRecord
import app.calretor.event.CrashEventType
import app.trip.TripStateManager
import app.tripletap.TripleTapController
import com.miridex.companion.MainApplication
import com.miridex.companion.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import sdk.SdkDelegate
import trip.model.Category

/**
 * Delegate shared by several owners: [kind] 0 serves a [MainApplication],
 * 1 a [TripStateManager] and 3 a [TripleTapController].
 */
internal class EventHandler(
    private val owner: KoinComponent,
    private val kind: Int
) : SdkDelegate() {

    /**
     * Only the kind 3 owner handles taps, and the cast below depends on that pairing.
     */
    override fun onTripleTapDetected() {
        if (kind != 3) return

        AppLogger.h("Triple tap DETECTED")

        val controller = owner as TripleTapController
        val tripInProgress = controller.appState.tripInProgress.value
        val checkInCallOn = controller.appState.tripleTapCheckInCallOn.value

        // The beep plays only when no trip, check-in call or sled test is active. Any earlier
        // pending beep job is cancelled before a new one is scheduled.
        if (!tripInProgress && !checkInCallOn && !controller.appState.sledTest.value) {
            controller.tripleTapJob?.cancel()
            controller.tripleTapJob = CoroutineScope(Dispatchers.Main).launch {
                // The earlier tap's player, played or cancelled, is released before it is replaced.
                controller.mediaPlayer?.release()
                val mediaPlayer = MediaPlayer.create(controller.context, R.raw.pip)
                controller.mediaPlayer = mediaPlayer
                // The player is created at once but starts one second later.
                delay(1000L)
                mediaPlayer.start()
            }
        }

        // Personal-safety fleets get a notification when no tap is pending and the app is in the
        // background. Otherwise an existing event notification is cleared, if event notifications
        // are enabled.
        if (controller.appState.isPersonalSafetyFleet && !controller.tripleTapPending && !controller.appState.isForeground.value) {
            controller.notifier.value.showEventNotification(controller.context.getString(R.string.TriplePressInProgressEvent))
        } else if (controller.notifier.value.appState.value.eventNotifications.value) {
            NotificationManagerCompat.from(controller.notifier.value.appContext)
                .cancel(null, controller.notifier.value.eventNotificationId)
        }

        // The triple tap timing state is reset whichever branch ran above.
        controller.appState.tripleTapUntil = 0L
        controller.appState.tripleTapWasSet = 0L
        controller.appState.setTripleTapCheckInCallOn(false)
    }

    override fun onEvent(event: CrashEventRecord) {
        // Owners other than kind 1 get the SdkDelegate default handling.
        if (kind != 1) {
            super.onEvent(event)
            return
        }

        val manager = owner as TripStateManager

        when (event.type) {
            CrashEventType.POTENTIAL_CARASH -> {
                if (manager.appState.sledTest.value) {
                    AppLogger.h("Potential crash detected during sled test, ignoring")
                } else {
                    AppLogger.h("Potential crash during active trip detected (${event.startLocation}), start recording")
                    // Only a VERY_HIGH start location is reported. Other categories and sled tests
                    // end without further action.
                    if (event.startLocation == Category.VERY_HIGH) {
                        manager.networkState.value.potentialCrashDetected(
                            event.uuid,
                            event.timestamp,
                            event.maxAcceleration,
                            event.sensorReading?.type,
                            event.sensorReading?.subtype,
                            event.speed,
                            event.isMoving
                        )
                        return
                    }
                }
            }

            CrashEventType.CRASH_VERITY_CRASH -> {
                if (manager.appState.sledTest.value) {
                    AppLogger.h("Crash detected during sled test, ignoring")
                } else {
                    val category = event.endLocation
                    val readingType = event.sensorReading?.type
                    val readingSubtype = event.sensorReading?.subtype
                    AppLogger.h("Crash detected during active trip detected: $category | $readingType ($readingSubtype) | send to backend")
                    manager.fleetState.value.crashDecisionDetected(
                        event.uuid,
                        event.timestamp,
                        event.maxAcceleration,
                        event.endLocation!!,
                        event.sensorReading?.type,
                        event.sensorReading?.subtype,
                        event.speed,
                        event.isMoving
                    )
                    return
                }
            }

            CrashEventType.TRIPLE_TAP_DETECTED -> {
                // Triple taps are dropped after a restart following shutdown, or while emergency
                // events are ignored.
                if (!TelematicsSdk.restartAfterShutdown && !manager.appState.ignoreEmergencyEvents.value) {
                    AppLogger.h("triple tap detected during active trip detected, send tripletap")
                    manager.tripleTapModel.value.tripleTapDetected(event.uuid, event.timestamp)
                    return
                }
            }

            else -> return
        }
    }

    override fun onTripStarted(trip: ConnectionPool) {
        if (kind != 1) return

        // Throws if the SDK reports no active trip when the start callback arrives.
        val activeTrip = TelematicsSdk.activeTrip!!
        val manager = owner as TripStateManager

        manager.appState.apply {
            setTripInProgress(true)
            // Clears any incognito or NTS marking left over from the previous trip.
            tripMarkedWithIncognitoOrNTS = null
        }

        manager.syncTripState(activeTrip, false)
    }

    override fun onTripEnded(trip: ConnectionPool) {
        if (kind != 1) return

        val manager = owner as TripStateManager
        manager.appState.setTripInProgress(false)

        AppLogger.h("Trip completed")

        manager.syncTripState(trip, true)
        manager.appState.hasAnyTrips = true
    }

    override fun onTripleTapUpdated(success: Boolean) {
        if (kind != 3) return

        if (success) {
            (owner as TripleTapController).appState.onTripleTapChanged()
        }
    }

    override fun onSdkUpdated() {
        // Only the kind 0 owner, the application, refreshes notifications.
        if (kind != 0) return

        (owner as MainApplication).refreshNotifications()
    }
}
