package app.car

import app.trip.record.TripRecord
import java.util.Calendar
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.calretor.event.CrashEventRecord as TripEvent
import trip.model.EventType

/**
 * Forwards an error code the SDK reported to the delegates.
 */
internal fun processErrorCode(instanceSdkCore: SdkCore, code: ErrorCode) {
    instanceSdkCore.notifyDelegates { it.onLicenseError(code) }
}

/**
 * Forwards the current sensor set to the delegates as a list.
 */
internal fun processSensorSet(instanceSdkCore: SdkCore, sensors: Set<StartReason>) {
    val euclideanData = sensors.toList()
    instanceSdkCore.notifyDelegates { it.onCurrentAccelerometerReading(euclideanData) }
}

/**
 * Handles an incoming trip event, then informs the delegates. (The smart trip triggers and the
 * shared speed filter it also informed are in EventProcessingContinuation.2.kt.)
 */
internal fun processImpactEvent(instanceSdkCore: SdkCore, event: TripEvent){
    // Ignore events after shutdown
    if (!instanceSdkCore.restartAfterShutdown) run handling@{
        // Events without a sessionId are mapped to a standalone record and synced; the session
        // branch and its phase 1 launch are skipped.
        if (event.sessionId == null) {
            // Create trip event
            val tripEvent = EventMapper.toRecord(event)
            // Check for emergency event
            if (instanceSdkCore.emergencyEventTypes.contains(event.type) && SdkCore.getEmergencyEventProps().isNotEmpty()) {
                tripEvent.emergencyEventProps = HashMap<String, Any>(SdkCore.getEmergencyEventProps())
            }
            if (event.type == EventType.USER_ACKNOWLEDGEMENT)
                tripEvent.acknowledgement = event.acknowledgement
            instanceSdkCore.backgroundScope.launch { syncTrip(event, tripEvent) }
        } else {
            when(event.type) {
                EventType.START_MANUAL -> {
                    // During recording, modes 2, 3 and 4 all become mode 3 on a manual start;
                    // other modes are left unchanged.
                    var updatePending = false

                    if (SdkSettings.isRecording()) {
                        synchronized(SdkSettings.lock) {
                            if (SdkSettings.mode == 2 ||
                                SdkSettings.mode == 3 ||
                                SdkSettings.mode == 4)
                                updatePending = true
                        }
                        if (updatePending)
                            SdkSettings.setMode(3)
                    }

                    val timeZone: String = Calendar.getInstance().timeZone.id
                    val userId = SdkCore.getUserId()

                    val tripEventRecord = TripRecord().apply {
                        // Both sessionId and userId must be non-null here; either being null
                        // throws NullPointerException.
                        uuid = event.sessionId!!
                        this.userId = userId!!
                        synced = false
                        timezone = timeZone
                        startTime = event.startTime
                        endTime = null
                        transportMode = SdkSettings.getBatteryState().current.transportMode
                        saveMode = SdkSettings.getBatteryState().current.saveMode
                    }

                    // activeTrip is set before ManualStartCoroutine runs, and runBlocking holds
                    // this thread until it finishes, so the motion monitor triggers only
                    // afterwards.
                    instanceSdkCore.activeTrip = tripEventRecord
                    runBlocking(
                        block = ManualStartCoroutine(
                            instanceSdkCore,
                            tripEventRecord,
                            event
                        )
                    )
                    SdkSettings.getMotionMonitor().submitPriorityEvent(ValueSupplier(2))
                    // Returning skips the phase 1 launch at the end of the session branch.
                    return@handling
                }
                // END_MANUAL and END_MANUAL_CONFIRMED are handled identically: phase 0, then
                // return so phase 1 is not launched.
                EventType.END_MANUAL -> {
                    instanceSdkCore.backgroundScope.launch { saveTripEvent(event) }
                    return@handling
                }
                EventType.END_MANUAL_CONFIRMED -> {
                    instanceSdkCore.backgroundScope.launch { saveTripEvent(event) }
                    return@handling
                }
                else -> {
                    // Other event types need no extra handling
                }
            }
            // Every session event that did not return above, including CRASH and END_AUTO (their
            // own handling is in EventProcessingContinuation.2.kt),
            // continues with phase 1.
            instanceSdkCore.backgroundScope.launch { bufferTripEvent(event) }
        }
    }
    // Notifying Delegates
    instanceSdkCore.notifyDelegates { it.onSensorEvent(event, null) }
}
