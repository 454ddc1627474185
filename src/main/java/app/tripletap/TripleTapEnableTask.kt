/*
 * Enables Triple-Tap driving mode until triggerTime, or resets it if that time has passed. invoke
 * runs the plain function run without suspending; the only delayed work, turning the mode off, is
 * launched on the SDK background scope. If the pre-check passes and tap detection is available, it
 * either reports an error because driving mode is already on, or turns it on. When it turns the
 * mode on, it notifies delegates and publishes a log-book event. The companion notification is
 * shown whenever triggerTime is still in the future.
 */
package app.tripletap

import app.car.ErrorCode
import app.car.SdkCore
import app.companion.CompanionNotifier
import app.companion.NotificationType as NotificationLevel
import app.logging.ErrorReporter
import logging.Log2
import app.util.ValueChecks
import com.google.gson.JsonObject as EventContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logbook.LogBookEvent
import trip.model.EventSource
import kotlin.math.roundToLong
import kotlin.coroutines.Continuation

class TripleTapEnableTask(
    private val triggerTime: Long,
    private val entry: TripleTapController,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        if (triggerTime > System.currentTimeMillis()) {
            if (SdkCore.isDrivingModeActive()) {
                SdkCore.instance.stopDriving()
            }
            // Rounds the remaining milliseconds to the nearest second; for example, 2,600 ms left
            // gives 3 and 400 ms gives 0.
            val seconds = ((triggerTime - System.currentTimeMillis()) / 1000.0).roundToLong()
            if (!SdkCore.failsPreCheck()) {
              if (!SdkCore.isTapDetectionAvailable()) {
                var tag = SdkCore.TAG
                Log2.w(tag, "TripleTap not allowed in Orvix Toolkit.")
              } else if (SdkCore.isDrivingModeActive()) {
                // Lazily creates the shared error reporter.
                if (ErrorReporter.instance == null) {
                    // Double-checked creation under ErrorReporter.lock, so concurrent callers
                    // share one reporter.
                    synchronized(ErrorReporter.lock) {
                        if (ErrorReporter.instance == null) {
                            ErrorReporter.instance = ErrorReporter()
                        }
                    }
                }
                ErrorReporter.instance!!.report(ErrorCode.PROCESSING_ERROR)
                Log2.w(
                  SdkCore.TAG,
                  "Triple Tap is already enabled",
                )
              } else {
                SdkCore.instance.setDrivingMode(true)
                // run returns at once; after seconds * 1000 ms, for example 3,000 ms for 3
                // seconds, the coroutine turns driving mode back off.
                SdkCore.instance.backgroundScope.launch {
                    delay(seconds * 1000)
                    SdkCore.instance.setDrivingMode(false)
                }
                SdkCore.instance.notifyDelegates { it.tripleTapEventTriggered(seconds) }
                val eventContext = EventContext()
                val source = EventSource.MiridexMobileSDK
                if (!ValueChecks.isEmpty(seconds)) {
                    eventContext.addProperty("time", seconds)
                }
                val timestamp = System.currentTimeMillis()
                val sessionId = SdkCore.getUserId()
                val logBookEvent = LogBookEvent(9)
                logBookEvent.source = source
                logBookEvent.eventType = 2
                logBookEvent.payload = eventContext
                // Without a user id, the event keeps its default userId.
                if (sessionId != null) {
                    logBookEvent.userId = sessionId
                }
                logBookEvent.timestamp = timestamp
                logBookEvent.publish()
              }
            }
            (entry.notifier.value as CompanionNotifier).showNotification(
                                "Triple-Tap Mode enabled",
                                NotificationLevel.DEVELOPER,
                            )
        } else {
            // Reached when triggerTime is now or earlier.
            entry.resetTripleTap()
        }
    }
}
