package app.tripletap

import app.car.ErrorCode
import app.car.SdkCore
import app.companion.NotificationLevel
import app.logging.ErrorReporter
import logging.Log2
import app.maps.support.ValueChecks
import com.google.gson.JsonObject as EventContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logbook.LogBookEvent
import trip.model.EventSource
import kotlin.math.roundToLong

/**
 * triggerTime is an epoch-millisecond deadline. A future deadline enables Triple Tap until then,
 * and a past one resets it.
 */
class TripleTapEnableTask(private val triggerTime: Long, private val entry: TripleTapController) {
    fun run() {
        if (triggerTime > System.currentTimeMillis()) {
            if (SdkCore.isRunning()) {
                // Any current trip is stopped before the configuration and license checks run.
                SdkCore.stopCurrentTripIfExists()
            }
            // Remaining time is rounded to whole seconds, so 90,600 ms left gives 91 and 90,400 ms
            // gives 90.
            val seconds = ((triggerTime - System.currentTimeMillis()) / 1000.0).roundToLong()
            if (!SdkCore.hasConfigurationError()) {
              if (!SdkCore.hasTapDetectionLicense()) {
                var tag = SdkCore.TAG
                Log2.w(tag, "TripleTap not allowed in Orvix Toolkit.")
              } else if (SdkCore.isRunning()) {
                // Lazily creates the shared error reporter.
                if (ErrorReporter.instance == null) {
                    synchronized(ErrorReporter.lock) {
                        if (ErrorReporter.instance == null) {
                            ErrorReporter.instance = ErrorReporter()
                        }
                    }
                }
                // A running SDK counts as already enabled, so it reports an error and changes
                // nothing.
                ErrorReporter.instance!!.report(ErrorCode.PROCESSING_ERROR)
                Log2.w(
                  SdkCore.TAG,
                  "Triple Tap is already enabled",
                )
              } else {
                SdkCore.setDrivingMode(true)
                // Driving mode ends after the rounded seconds, counted from this launch rather
                // than from triggerTime.
                SdkCore.backgroundScope.launch {
                    delay(seconds * 1000)
                    SdkCore.setDrivingMode(false)
                }
                SdkCore.notifyDelegates { it.tripleTapEventTriggered(seconds) }
                val eventContext = EventContext()
                val source = EventSource.MiridexMobileSDK
                if (!ValueChecks.isEmpty(seconds)) {
                    eventContext.addProperty("time", seconds)
                }
                val timestamp = System.currentTimeMillis()
                val sessionId = SdkCore.sessionId()
                val logBookEvent = LogBookEvent(9)
                logBookEvent.source = source
                logBookEvent.level = 2
                logBookEvent.context = eventContext
                if (sessionId != null) {
                    logBookEvent.sessionId = sessionId
                }
                logBookEvent.timestamp = timestamp
                logBookEvent.publish()
              }
            }
            // This notification is shown for every future deadline, even when the license or
            // configuration checks blocked enabling.
            entry.koinLazy.value.show(
                                "Triple-Tap Mode enabled",
                                NotificationLevel.DEVELOPER,
                            )
        } else {
            entry.resetTripleTap()
        }
    }
}
