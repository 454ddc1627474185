/*
 * Counts down in one-second ticks and notifies the owner's delegates on each tick. On expiry it
 * clears the owner's timeout timer under the shared lock and swaps in a fresh single-thread
 * scheduler that runs a follow-up task after 30 seconds. It then sends a log event and launches a
 * timeout report on the main dispatcher.
 */
package app.car

import app.car.SdkCore as TripSdk
import android.os.CountDownTimer
import app.common.EventContext
import app.companion.EventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logbook.LogBookEvent
import trip.model.EventSource
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

// Counts down in one-second ticks; when it runs out the timeout is reported and a follow-up task is scheduled.
class SmartTripTimer(
    val owner: TripSdk, val delegate: EventHandler, millis: Long
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        // The field is written under TripSdk.lock so that it is not written at the same moment by
        // other code that holds the same lock.
        synchronized(TripSdk.lock) { owner.timeoutTimer = null }
        // With the default policy, shutdown() refuses new tasks but still runs delayed tasks that
        // were already queued on the old executor.
        owner.scheduler?.shutdown()
        owner.scheduler = ScheduledThreadPoolExecutor(1)
        val task = ValueSupplier_TaskRunnable(0, owner)
        owner.scheduler!!.schedule(task, 30, TimeUnit.SECONDS)
        val ctx = EventContext()
        val eventSource = EventSource.MiridexMobileSDK
        val currentTimeMillis = System.currentTimeMillis()
        val userId = owner.getUserId()
        val event = LogBookEvent(17)
        event.source = eventSource
        event.eventType = 2
        event.payload = ctx
        // When the user id is null, the event keeps whatever userId it had by default.
        if (userId != null) event.userId = userId
        event.timestamp = currentTimeMillis
        event.send()
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // Unlike the event above, the report is skipped if the user id is null.
        val activeUserId = owner.getUserId()
        if (activeUserId != null) scope.launch(block = TimeoutReportCoroutine(delegate, activeUserId, ValueSupplier(0), null) as suspend CoroutineScope.() -> Unit)
        owner.notifyDelegates(DelegateCall(19))
    }

    override fun onTick(p0: Long) {
        owner.notifyDelegates(DelegateCall(20))
    }
}
