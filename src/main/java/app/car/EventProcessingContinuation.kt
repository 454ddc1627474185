/*
 * Routes SDK core events to the delegates registered on SdkCore. processImpactEvent does most of
 * the work. When restartAfterShutdown is false, an event without a session id becomes a record
 * that is synced on the background scope. A session event is dispatched by type: trip starts
 * create the active trip, trip ends are saved, impacts queue crash processing, and MOT updates the
 * battery state and the active trip. After that, every event, whether handled or skipped, runs the
 * enabled smart trip triggers, may submit priority events to the motion monitor, and reaches the
 * delegates through onSensorEvent.
 */
package app.car

import app.common.QuaveZaRegistry
import app.sensor.SensorBatchHandler
import app.sensor.SensorBatchNotifier
import app.license.LicenseFeature
import app.license.LicenseManager
import app.trip.record.TripRecord
import logging.Log2
import sensor.input.Impact
import sensor.input.ImpactKind
import transport.TransportInfo
import trip.model.SaveMode
import trip.model.TransportMode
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
    // The set is turned into a list once, before notifying, so every delegate receives the same
    // list object.
    val euclideanData = sensors.toList()
    instanceSdkCore.notifyDelegates { it.onCurrentAccelerometerReading(euclideanData) }
}

/**
 * Handles an incoming trip event, hands it to the smart trip steps and the priority sync, then
 * informs the delegates.
 */
internal fun processImpactEvent(instanceSdkCore: SdkCore, event: TripEvent){
    // Ignore events after shutdown
    if (!instanceSdkCore.restartAfterShutdown) run handling@{
        // Events without a session id skip the per-type dispatch and also the buffering launch at
        // the end of the else branch.
        if (event.sessionId == null) {
            // Create trip event
            val tripEvent = EventMapper.toRecord(event)
            // Check for emergency event
            if (instanceSdkCore.emergencyEventTypes.contains(event.type) && SdkCore.getEmergencyEventProps().isNotEmpty()) {
                // The record gets its own HashMap copy, so later changes to the map returned by
                // getEmergencyEventProps do not reach it.
                tripEvent.emergencyEventProps = HashMap<String, Any>(SdkCore.getEmergencyEventProps())
            }
            if (event.type == EventType.USER_ACKNOWLEDGEMENT)
                tripEvent.acknowledgement = event.acknowledgement
            // The sync runs on the background scope, so this function returns without waiting for
            // it.
            instanceSdkCore.backgroundScope.launch { syncTrip(event, tripEvent) }
        } else {
            when(event.type) {
                EventType.START_MANUAL, EventType.TRIP_START -> {
                    var updatePending = false

                    if (SdkSettings.isRecording()) {
                        // The mode is only read under SdkSettings.lock; setMode runs after the
                        // lock has been released.
                        synchronized(SdkSettings.lock) {
                            if (SdkSettings.mode == 2 ||
                                SdkSettings.mode == 3 ||
                                SdkSettings.mode == 4)
                                updatePending = true
                        }
                        if (updatePending)
                            SdkSettings.setMode(3)
                    }

                    // The time zone is the device default at the moment the event is handled, not
                    // one taken from the event.
                    val timeZone: String = Calendar.getInstance().timeZone.id
                    val userId = SdkCore.getUserId()

                    val tripEventRecord = TripRecord().apply {
                        uuid = event.sessionId!!
                        // If no user id is set, this throws, and activeTrip is not replaced.
                        this.userId = userId!!
                        synced = false
                        timezone = timeZone
                        startTime = event.startTime
                        endTime = null
                        transportMode = SdkSettings.getBatteryState().current.transportMode
                        saveMode = SdkSettings.getBatteryState().current.saveMode
                    }

                    // The record becomes active before runBlocking, which blocks the calling
                    // thread until ManualStartCoroutine completes.
                    instanceSdkCore.activeTrip = tripEventRecord
                    runBlocking(
                        block = ManualStartCoroutine(
                            instanceSdkCore,
                            tripEventRecord,
                            event
                        )
                    )
                    SdkSettings.getMotionMonitor().submitPriorityEvent(ValueSupplier(2))
                    // This return skips only the buffering launch; the trigger, motion monitor and
                    // delegate steps after run still execute.
                    return@handling
                }
                // The ends of a trip (END_MANUAL, END_MANUAL_CONFIRMED, TRIP_END, NO_TRIP) are handled
                // identically: phase 0, then return so phase 1 is not launched.
                EventType.END_MANUAL, EventType.TRIP_END, EventType.NO_TRIP -> {
                    instanceSdkCore.backgroundScope.launch { saveTripEvent(event) }
                    return@handling
                }
                EventType.END_MANUAL_CONFIRMED -> {
                    instanceSdkCore.backgroundScope.launch { saveTripEvent(event) }
                    return@handling
                }
                EventType.IMPACT -> {
                    // The deadline is in milliseconds, because the later check compares it with
                    // currentTimeMillis. For example, timestamp 1_000_000 gives a deadline of
                    // 1_030_000. Once the current time reaches it, a priority event is submitted
                    // and the deadline is reset to Long.MAX_VALUE.
                    SdkSettings.getMotionMonitor().deadline = event.timestamp + 30_000

                    // Queue the impact event
                    synchronized(ImpactEventHandler.lock) { ImpactEventHandler.pendingImpacts.add(event) }

                    // The trip is subscribed under its session id.
                    TripSubscriptions.addSubscriber(event.sessionId!!, "V")

                    // Update crash details
                    OperationBus.operations.post(
                        BehaviorSdkOperation(
                            impact = Impact(
                                event.uuid,
                                System.currentTimeMillis(),
                                event.startTime,
                                (event.extras["detectionSpeed"] ?: event.speed) as Double,
                                event.speedAccuracy,
                                (event.extras["detectionLatitude"] ?: event.latitude) as Double,
                                (event.extras["detectionLongitude"] ?: event.longitude) as Double,
                                event.verticalAccuracy,
                                event.bearing,
                                event.bearingAccuracy,
                                event.altitude,
                                event.sensorReading?.transportMode?.let {
                                    // Only Car and Bike get their own kind; any other mode, or a
                                    // missing reading, gives Unknown.
                                    when(it){
                                        TransportMode.Car -> {
                                            ImpactKind.Car
                                        }
                                        TransportMode.Bike -> {
                                            ImpactKind.Bike
                                        }
                                        else ->
                                            ImpactKind.Unknown
                                    }
                                } ?: ImpactKind.Unknown
                            )
                        )
                    )

                    // Pick the ESP reason for this impact
                    val scheduleType = if (event.isMoving) {
                        // Moving impacts use SyntheticESP and stationary ones use EspId; both are
                        // keyed by the event uuid.
                        SyntheticESP(event.uuid)
                    }
                    else {
                        EspId(event.uuid)
                    }

                    synchronized(ImpactEventHandler.espStates) {
                        // The state is stored per uuid with both flags false, so a repeated uuid
                        // replaces the earlier state.
                        ImpactEventHandler.espStates[event.uuid] = ImpactProcessingState(scheduleType, false, false)
                    }

                    // Register the reason with the ESP monitor
                    SdkSettings.getDeviceMonitor().addSensorReason(scheduleType)

                    // Create Sensor Log Data Collectors
                    val timestamp = event.startTime
                    // The interval is multiplied by 1000 and spans both sides of startTime. For
                    // example, an interval of 5 and a startTime of 100_000 give a window from
                    // 95_000 to 105_000.
                    val snapshotInterval = instanceSdkCore.sensorSnapshotInterval * 1000
                    QuaveZaRegistry.getInstance().rangeRequests.addLast(
                        SensorBatchNotifier(
                            timestamp - snapshotInterval,
                            timestamp + snapshotInterval,
                            SdkEventHandler(event, 1)
                        )
                    )

                    // The second collector is queued only when both features are licensed; the
                    // range request above is queued in every case.
                    if(LicenseManager.getInstance().hasFeature(LicenseFeature.SENSOR_UPLOAD) && LicenseManager.getInstance().hasFeature(LicenseFeature.EVENT_BUFFERING)) {
                        Log2.log("V", "Adding sensor log observer for Impact Event ${event.uuid}")
                        QuaveZaRegistry.getInstance().timeoutRequests.addLast(
                            SensorBatchHandler(event.startTime, SdkEventHandler(event, 2))
                        )
                    } else {
                        Log2.log("V", "Discarding crash sensor log data collector because of feature flags.")
                    }
                }
                EventType.MOT -> {
                    // The battery state's current reading is replaced and synced only for readings
                    // with SaveMode.Manual.
                    event.sensorReading?.let { sensorReading ->
                        if (sensorReading.saveMode == SaveMode.Manual) {
                            val reading = TransportInfo(sensorReading.transportMode, sensorReading.saveMode).apply {
                                timestamp = event.startTime
                            }
                            val batteryState = SdkSettings.getBatteryState()
                            batteryState.current = reading
                            batteryState.syncMotToSal()
                        }
                    }

                    // For any reading, the active trip takes the reading's save and transport
                    // mode. Delegates are then notified with whatever getActiveTrip returns.
                    event.sensorReading?.let { sensor ->
                        instanceSdkCore.activeTrip?.let {
                            it.saveMode = sensor.saveMode
                            it.transportMode = sensor.transportMode
                        }
                        instanceSdkCore.getActiveTrip()?.let { activeTrip ->
                            instanceSdkCore.notifyDelegates { delegate ->
                                delegate.onDriveDetected(activeTrip)
                            }
                        }
                    }
                }
                else -> {
                    // Other event types need no extra handling
                }
            }
            // Every session event that did not return above, including IMPACT and MOT, continues
            // with phase 1.
            instanceSdkCore.backgroundScope.launch { bufferTripEvent(event) }
        }
    }
    // Triggering smart trip conditions
    SmartTripManager.triggers.filter { it.isEnabled() }.forEach { it.handle(event) }

    // The priority sync (the motion monitor), created on first use
    val scorer = SdkSettings.getMotionMonitor()
    // If the impact deadline has passed, this fires once and then disables the deadline until the
    // next impact sets it again.
    if (System.currentTimeMillis() >= scorer.deadline) {
        scorer.deadline = Long.MAX_VALUE
        scorer.submitPriorityEvent(ValueSupplier(2))
    }

    // Fires again when more than 60_000 has passed since lastSyncTime; both checks can trigger
    // in the same call.
    if (System.currentTimeMillis() - scorer.lastSyncTime > 60_000) {
        scorer.submitPriorityEvent(ValueSupplier(2))
    }
    // Notifying Delegates
    instanceSdkCore.notifyDelegates { it.onSensorEvent(event, null) }
}
