/*
 * Reacts to trip events in one of two modes fixed at construction. Mode 0 is enabled only while
 * the latestLocation preference is set. It handles unfinalized events whose type is among the
 * core's emergency event types, excluding ANOMALY: it resets the shared sampling counters,
 * subscribes the stop listener and replaces the location sampling job. Every other mode acts on
 * POSSIBLE_TRIP_START events that carry a session id. It reports a manual car MOT record outside
 * cloud mode, and restarts motion collection in cloud mode when licensed. License permitting, it
 * adds the trip subscriber and starts awareness collection. Each job field is cancelled before a
 * new collector is assigned to it.
 */
package app.trip2

import app.car.ErrorLogCoroutine
import app.car.SuspendTask as FlowCollectAction
import app.car.TriggerHandler as LocationSampleAction
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.car.TripSubscriptions
import app.calretor.event.CrashEventRecord
import app.events3.EventReporter
import app.license.LicenseFeature
import app.license.LicenseManager
import app.car.MotResolver
import app.events3.TripEventDispatcher as MotionEventSources
import app.config.SdkLicenseConfig
import app.sensor.events.SensorDataCollector as TripStateStore
import app.sensor.events.LocationSensorController
import trip.model.EventType
import trip.model.SaveMode
import trip.model.TransportMode
import transport.TransportInfo as MotDetails
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Mode 0 samples location updates for trip event types, any other mode starts the
 * trip services on a possible trip start.
 */
class TripStartHandler(val mode: Int) : EventHandler {

    override fun isEnabled() = when (mode) {
        // The preference is read on every call and counts as false when unset, so mode 0 can be
        // switched at runtime.
        0 -> SecurePrefs.prefs.getBoolean("latestLocation", false)
        else -> true
    }

    override fun handle(event: CrashEventRecord) {
        when (mode) {
            0 -> {
                // Finalized events are ignored in mode 0.
                if (event.isFinalized) return
                val type = event.type
                if (type != EventType.ANOMALY && SdkCore.instance.emergencyEventTypes.contains(type)) {
                    // The count, sum and window start are reset together, so the new sampling
                    // window starts empty at the current time.
                    ErrorLogCoroutine.sampleCount = 0L
                    ErrorLogCoroutine.sampleSum = 0.0
                    ErrorLogCoroutine.windowStart = System.currentTimeMillis()
                    // The old sampling job is cancelled before the new one is launched into the
                    // same field.
                    ErrorLogCoroutine.job?.cancel(null)

                    SdkSettings.getDeviceMonitor().subscribe(SdkSettings.stopListener)

                    LocationSensorController.get()
                    val samples = LocationSensorController.dispatcher.flow
                    // Because of catch, an exception from the flow or the sample action is logged
                    // with code 2 and completes the collection instead of propagating into the
                    // scope.
                    ErrorLogCoroutine.job = samples.onEach(LocationSampleAction(2, null, 0)).catch {
                        ErrorLogCoroutine.log(2, it)
                    }.launchIn(ErrorLogCoroutine.scope)
                }
            }

            else -> {
                val tripUuid = event.sessionId
                if (tripUuid != null && event.type == EventType.POSSIBLE_TRIP_START) {

                    // The manual car MOT record is only sent locally. In cloud mode the cloud MOT
                    // branch below takes over.
                    if (SdkSettings.isCloudMode().not()) {
                        // Same double-checked lazy creation as the scheduler in PowerStateHandler.
                        // The second check runs under the reporter's lock.
                        if (EventReporter.instance == null) {
                            synchronized(EventReporter.lock) {
                                if (EventReporter.instance == null) {
                                    EventReporter.instance = EventReporter()
                                }
                            }
                        }
                        val record = CrashEventRecord(EventType.MOT)
                        record.timestamp = System.currentTimeMillis()
                        record.sensorReading = MotDetails(TransportMode.Car, SaveMode.Manual)
                        EventReporter.dispatchEvent(record)
                    }
                    if (LicenseManager.getInstance().hasFeature(LicenseFeature.CLOUD_MOT) && SdkSettings.isCloudMode()) {
                        val smartMotion = SdkSettings.getBatteryState()
                        // Pending work is cancelled, observing is cleared and the old job is
                        // dropped before the new collector starts.
                        smartMotion.cancelPending()
                        smartMotion.observing = false
                        smartMotion.job?.cancel(null)
                        smartMotion.job = null
                        val source = MotionEventSources.getInstance()
                        // Errors in motion collection are logged with code 8 and end that
                        // collection.
                        smartMotion.job = source.events.onEach(FlowCollectAction(smartMotion, null, 2) as suspend (Any?) -> Unit).catch {
                            ErrorLogCoroutine.log(8, it)
                        }.launchIn(smartMotion.scope)
                    }

                    // The subscriber is added only when trip data snapshots are allowed, while
                    // TripEndHandler removes it unconditionally.
                    if (LicenseManager.getInstance().isEventTypeAllowed(EventType.TRIP_DATA_SNAPSHOT)) {
                        TripSubscriptions.addSubscriber(tripUuid, "Trip")
                    }
                    val awareness = SdkSettings.awareness()
                    val config = LicenseManager.getInstance().config as SdkLicenseConfig
                    // An empty eventTypes list allows awareness, the same as one that lists
                    // AWARENESS.
                    if (config.eventTypes.isEmpty() || config.eventTypes.contains(EventType.AWARENESS)) {
                        // The session id is set before the new job starts, so the collector works
                        // with this trip's id.
                        awareness.sessionId = tripUuid
                        awareness.job?.cancel(null)
                        val tripState = TripStateStore.get().events
                        // Null trip states are dropped before reaching the action. Errors are
                        // logged with code 7 and end the collection.
                        awareness.job = tripState.asSharedFlow().filterNotNull().onEach(FlowCollectAction(awareness, null, 1) as suspend (Any?) -> Unit).catch {
                            ErrorLogCoroutine.log(7, it)
                        }.launchIn(awareness.scope)
                    }
                    MotResolver.get().run {
                        // The resolver's current value is passed back to its own update.
                        update(current)
                    }
                }
            }
        }
    }
}
