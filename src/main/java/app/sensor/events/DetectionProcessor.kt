/*
 * Turns each sensor sample, already wrapped in native analyzer structures, into dispatched trip
 * events and periodic trip snapshots. processSensorData runs the native analyzer into one shared
 * detections block. From that block it derives speeding edges and device-handling transitions,
 * builds behaviour and crash events from the detected-event bitmask, fills in location, timestamps
 * and metadata, and passes each event to SingletonAccessor's dispatch. It then adds the sample's
 * sensor values to sums in TripSubscriptions to emit one averaged snapshot per second of sensor
 * time, and keeps a rolling 27-second sample history that pending range and timeout requests are
 * cut from and launched as coroutines. State carries across calls (the detections block, the
 * speeding flag, the handling state, the sums and the history), so results depend on samples
 * arriving in time order.
 */
package app.sensor.events

import app.car.BehaviorSdkOperation
import app.car.ErrorCode
import app.car.MotResolver
import app.car.OperationBus
import app.car.SalHandles
import app.car.SdkSettings as SdkRuntime
import app.car.SuspendTask
import app.car.TripSubscriptions
import app.logging.ErrorReporter
import app.license.LicenseManager
import app.common.QuaveZaRegistry
import app.common.SingletonAccessor
import app.common.SingletonInitializer
import app.common.TypeFilterFactory
import com.google.gson.JsonObject as EventContext
import com.google.gson.JsonElement as MetaDataElement
import app.calretor.event.CrashEventRecord
import app.device.DeviceInfo
import app.events3.EventStateHolder
import com.google.gson.JsonParser as MetaDataParser
import kotlinx.coroutines.launch
import app.license.LicenseFeature as Feature
import logging.Log2
import app.license.LicenseManager as PinManager
import app.flags.SensorRequests as SalRequestFlags
import app.sal.types.HandlingType
import app.sal.types.MotType
import app.sal.types.SaStatus
import app.sal.types.SalEvent
import sensor.input.ActivityType
import sensor.input.LocationAndActivity
import app.sensordata.SensorSample
import com.dalritec.sal.wrappers.SALDetections
import com.dalritec.sal.wrappers.SALEventMetaData
import com.dalritec.sal.wrappers.SALHandlingEventInfo
import com.dalritec.sal.wrappers.SALImpactEventInfo
import com.dalritec.sal.wrappers.SALJNI
import com.dalritec.sal.wrappers.SALLocation
import com.dalritec.sal.wrappers.SALMOT
import com.dalritec.sal.wrappers.SALSensorData
import com.dalritec.sal.wrappers.SensorAnalysisLibrary
import com.miridex.sfarasdk.TripSnapshot
import trip.mapping.TransportModeMapper
import trip.model.EventType
import trip.model.TransportMode
import java.util.UUID

/**
 * Holds one native detections block for the life of the process; every call to processSensorData
 * overwrites it, so its contents are only meaningful until the next analyzer run.
 */
object DetectionProcessor {
    /**
     * Native detections object that the analyzer writes into on each call; marked as owned by this
     * wrapper when it is created.
     */
    val salDetections: SALDetections
    /**
     * View onto the handling-state struct inside salDetections, read after each analysis; null
     * only if the native getter returned a zero pointer at init.
     */
    val handlingStateInfo: SALHandlingEventInfo?

    init {
        // The native block is allocated before the wrapper and then attached to it through
        // nativePtr, so both exist before salDetections is assigned.
        val detectionsPtr = SALJNI.new_SALDetections()
        val detections = SALDetections()
        detections.owned = true
        detections.nativePtr = detectionsPtr
        salDetections = detections
        // The handling-info pointer is taken from the same native block, so it reflects each later
        // analysis without being fetched again.
        val handlingPtr = SALJNI.SALDetections_handlingStateInfo_get(detectionsPtr, salDetections)
        // A zero pointer gives null here, and the force-unwrap in processSensorData would then
        // throw on the first sample that passes analysis.
        handlingStateInfo = if (handlingPtr == 0L) null else SALHandlingEventInfo().apply { nativePtr = handlingPtr }
    }

    /**
     * Read once when the object initialises; processSensorData reads sdkMot from this instance on
     * every sample.
     */
    val motResolver: MotResolver = SdkRuntime.getBatteryState()

    /**
     * Must be called once per sample. The steps run in a fixed order: analyze, speeding, handling,
     * bitmask events, enrichment and dispatch, snapshot accumulation, then history and requests.
     * Any analyzer failure returns before the sums, snapshot and history are touched.
     */
    fun processSensorData(
        sample: SensorSample,
        salSensorData: SALSensorData,
        salLocation: SALLocation
    ) {
        // Passes the current mode-of-transport object into the sample; a null sdkMot is sent as a
        // zero pointer together with a null wrapper.
        val sdkMot: SALMOT? = motResolver.sdkMot
        SALJNI.SALSensorData_mot_set(salSensorData.nativePtr, salSensorData, sdkMot?.nativePtr ?: 0L, sdkMot)

        // The request word sent to the analyzer is the bitwise union of three flag sources, so a
        // bit set in any one of them is requested.
        val eventFlags = SalRequestFlags.activeRequests or SalRequestFlags.manualRequests or SalRequestFlags.cloudRequests
        SALJNI.SALSensorData_sdkReq_set(salSensorData.nativePtr, salSensorData, eventFlags)

        val sAnalyzer: SensorAnalysisLibrary = SalHandles.library
        val detections = salDetections
        // The native result code is converted to SaStatus; the analyzer writes its results into
        // the shared detections block rather than returning them.
        val status = SaStatus.fromValue(
            SALJNI.SensorAnalysisLibrary_SALAnalyze(
                sAnalyzer.nativePtr,
                sAnalyzer,
                salSensorData.nativePtr,
                salSensorData,
                detections.nativePtr,
                detections
            )
        )

        // On any non-success status the error is reported and nothing else runs for this sample:
        // no events, no sensor sums, no snapshot and no history entry.
        if (status != SaStatus.SA_SUCCESS) {
            ErrorReporter.getInstance().report(ErrorCode.SENSOR_ANALYZER_FAILED)
            return
        }

        SingletonInitializer.ensureInstance()
        // Throws if the handling-info pointer was zero at init; it is only needed from here on,
        // after a successful analysis.
        val handlingInfo = handlingStateInfo!!
        val holder = TypeFilterFactory.getInstance()

        // Both lists live on the holder and are reused on every call. Clearing them first means
        // events from the previous sample are never dispatched again.
        val pendingEvents = holder.eventBuffer
        pendingEvents.clear()

        val handlingEvents = holder.eventQueue
        handlingEvents.clear()

        // Emits only on edges of the speeding flag, using holder.started as memory. A run of
        // speeding samples yields one SPEED_THRESHOLD_EXCEEDED on the first and one
        // SPEED_THRESHOLD_RESTORED on the first non-speeding sample after it. Samples in between
        // yield nothing. filterType may return null, in which case nothing is dispatched but
        // started still changes.
        val event: CrashEventRecord? = if (SALJNI.SALDetections_speeding_get(detections.nativePtr, detections) && !holder.started) {
            holder.started = true
            TypeFilterFactory.filterType(EventType.SPEED_THRESHOLD_EXCEEDED)
        } else if (holder.started && !SALJNI.SALDetections_speeding_get(detections.nativePtr, detections)) {
            holder.started = false
            TypeFilterFactory.filterType(EventType.SPEED_THRESHOLD_RESTORED)
        } else {
            null
        }

        event?.let { evt ->
            evt.startTime = (SALJNI.SALSensorData_systime_get(salSensorData.nativePtr, salSensorData) * 1000).toLong()
            evt.locationTime = (SALJNI.SALLocation_locTimestamp_get(salLocation.nativePtr, salLocation) * 1000).toLong()
            evt.latitude = SALJNI.SALLocation_lat_get(salLocation.nativePtr, salLocation)
            evt.longitude = SALJNI.SALLocation_lon_get(salLocation.nativePtr, salLocation)
            evt.bearing = SALJNI.SALLocation_bearing_get(salLocation.nativePtr, salLocation).toDouble()
            evt.altitude = SALJNI.SALLocation_alt_get(salLocation.nativePtr, salLocation).toDouble()
            evt.accuracy = SALJNI.SALLocation_horzAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.verticalAccuracy = SALJNI.SALLocation_vertAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.speed = SALJNI.SALLocation_speed_get(salLocation.nativePtr, salLocation).toDouble()
            SingletonAccessor.getInstance().dispatch(evt)
        }

        // When the analyzer reports no handling at all, an active handling state is closed with
        // HANDLING_STOPPED and the stored state is reset to NONE before the native state is
        // compared below.
        if (!SALJNI.SALDetections_handlingDetected_get(detections.nativePtr, detections)) {
            if (holder.state.ordinal != HandlingType.NONE.ordinal) {
                val stopHandlingEvent = TypeFilterFactory.filterType(EventType.HANDLING_STOPPED)
                stopHandlingEvent?.let { handlingEvents.add(it) }
            }
            holder.state = HandlingType.NONE
        }

        // The native state is an ordinal, mapped back by position in HandlingType.VALUES; an
        // out-of-range value throws IllegalArgumentException and ends processing for this sample.
        val handlingState = SALJNI.SALHandlingEventInfo_eHandlingState_get(handlingInfo.nativePtr, handlingInfo)
        val currentHandlingState = HandlingType.VALUES
            .firstOrNull { it.ordinal == handlingState }
            ?: throw IllegalArgumentException("No enum " + HandlingType::class.java + " with value " + handlingState)

        // States are compared by ordinal. A change to NONE queues only a stop event. A change
        // between two active states queues a stop for the old state, then a start for the new one.
        if (holder.state.ordinal != currentHandlingState.ordinal) {
            if (currentHandlingState.ordinal == HandlingType.NONE.ordinal) {
                val stopHandlingEvent = TypeFilterFactory.filterType(EventType.HANDLING_STOPPED)
                stopHandlingEvent?.let { handlingEvents.add(it) }
                holder.state = HandlingType.NONE
            } else {
                // Example: stored DRIVER_IN_MOTION and native PASSENGER_NO_MOTION queue
                // HANDLING_STOPPED and then DEVICE_HANDLING_BY_PASSENGER_NO_MOTION, and they are
                // dispatched in that order.
                if (holder.state.ordinal != HandlingType.NONE.ordinal) {
                    val stopHandlingEvent = TypeFilterFactory.filterType(EventType.HANDLING_STOPPED)
                    stopHandlingEvent?.let { handlingEvents.add(it) }
                }
                holder.state = currentHandlingState
                // Each active handling state maps to one start event type; any other value yields
                // no event, but the stored state has already been updated above.
                val handlingEvent: CrashEventRecord? = when (currentHandlingState) {
                    HandlingType.DRIVER_IN_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_BY_DRIVER)
                    HandlingType.DRIVER_NO_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_BY_DRIVER_NO_MOTION)
                    HandlingType.GENERAL_IN_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_GENERAL)
                    HandlingType.GENERAL_NO_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_GENERAL_NO_MOTION)
                    HandlingType.PASSENGER_IN_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_BY_PASSENGER)
                    HandlingType.PASSENGER_NO_MOTION -> TypeFilterFactory.filterType(EventType.DEVICE_HANDLING_BY_PASSENGER_NO_MOTION)
                    else -> null
                }
                handlingEvent?.let { handlingEvents.add(it) }
            }
        }

        // Handling events carry the current sample's location and times and are dispatched before
        // any event from the bitmask below.
        for (evt in handlingEvents) {
            evt.startTime = (SALJNI.SALSensorData_systime_get(salSensorData.nativePtr, salSensorData) * 1000).toLong()
            evt.locationTime = (SALJNI.SALLocation_locTimestamp_get(salLocation.nativePtr, salLocation) * 1000).toLong()
            evt.latitude = SALJNI.SALLocation_lat_get(salLocation.nativePtr, salLocation)
            evt.longitude = SALJNI.SALLocation_lon_get(salLocation.nativePtr, salLocation)
            evt.bearing = SALJNI.SALLocation_bearing_get(salLocation.nativePtr, salLocation).toDouble()
            evt.altitude = SALJNI.SALLocation_alt_get(salLocation.nativePtr, salLocation).toDouble()
            evt.accuracy = SALJNI.SALLocation_horzAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.verticalAccuracy = SALJNI.SALLocation_vertAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.speed = SALJNI.SALLocation_speed_get(salLocation.nativePtr, salLocation).toDouble()
            SingletonAccessor.getInstance().dispatch(evt)
        }

        // Bitmask of analyzer events for this sample; zero skips every check. Each set bit adds at
        // most one event to pendingEvents, in this order: MOT, TAP, IMPACT or ANOMALY, HARD_BRAKE,
        // RAPID_ACCELERATION, LANE_CHANGE, HARD_TURN. That order is also the dispatch order.
        val detectedEvents = SALJNI.SALDetections_eventsDetected_get(detections.nativePtr, detections)
        if (detectedEvents != 0L) {
            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.MOT.value)) {
                val motPtr = SALJNI.SALDetections_mot_get(detections.nativePtr, detections)
                val mot = if (motPtr == 0L) null else SALMOT(false, motPtr)
                // Throws if the MOT bit is set but the detections hold a zero MOT pointer.
                val motType = MotType.fromValue(SALJNI.SALMOT_motType_get(mot!!.nativePtr, mot))

                // Only a non-car mode of transport produces a MOT event; its sensorReading is the
                // mapped TransportMode of the detected type.
                if (motType != MotType.CAR) {
                    val motEvent = TypeFilterFactory.filterType(EventType.MOT)
                    motEvent?.let { evt ->
                        val motFramePtr = SALJNI.SALDetections_mot_get(detections.nativePtr, detections)
                        val motFrame = if (motFramePtr == 0L) null else SALMOT(false, motFramePtr)
                        val currentMotType = MotType.fromValue(SALJNI.SALMOT_motType_get(motFrame!!.nativePtr, motFrame))
                        evt.sensorReading = when (currentMotType) {
                            MotType.CAR -> TransportModeMapper.map(TransportMode.Car)
                            MotType.TRAIN -> TransportModeMapper.map(TransportMode.Train)
                            MotType.BIKE -> TransportModeMapper.map(TransportMode.Bike)
                            MotType.AIRPLANE -> TransportModeMapper.map(TransportMode.Airplane)
                            MotType.MOTORCYCLE -> TransportModeMapper.map(TransportMode.Motorcycle)
                            MotType.SCOOTER -> TransportModeMapper.map(TransportMode.Scooter)
                            else -> TransportModeMapper.map(TransportMode.Unknown)
                        }
                        pendingEvents.add(evt)
                    }
                }
            }

            // A tap produces an event only if the license has PERSONAL_SAFETY and also allows the
            // TAP_DETECTION event type; failing either check drops it without logging.
            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.TAP.value)) {
                val licenseManager = LicenseManager.getInstance()
                if (licenseManager.hasFeature(Feature.PERSONAL_SAFETY) &&
                    licenseManager.isEventTypeAllowed(EventType.TAP_DETECTION)) {
                    TypeFilterFactory.filterType(EventType.TAP_DETECTION)?.let { pendingEvents.add(it) }
                }
            }

            // A zero impact-info value marks a plain IMPACT; any non-zero value turns the
            // detection into an ANOMALY, and that value is later stored as anomalyReasons.
            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.IMPACT.value)) {
                val impactInfoPtr = SALJNI.SALDetections_impactEventInfo_get(detections.nativePtr, detections)
                val impactInfo = if (impactInfoPtr == 0L) null else SALImpactEventInfo().apply { nativePtr = impactInfoPtr }
                // Throws if the impact bit is set but the impact-info pointer is zero.
                val event: CrashEventRecord? = if (SALJNI.SALImpactEventInfo_impactInfo_get(impactInfo!!.nativePtr, impactInfo) == 0L) {
                    TypeFilterFactory.filterType(EventType.IMPACT)
                } else {
                    TypeFilterFactory.filterType(EventType.ANOMALY)
                }

                event?.let { evt ->
                    if (evt.type == EventType.IMPACT) {
                        // Only IMPACT events get identifiers: one UUID becomes the event's own id,
                        // and two more are recorded as related ids; all three are also put into
                        // DeviceInfo.
                        val baseEventId = UUID.randomUUID().toString()
                        val relatedEventId1 = UUID.randomUUID().toString()
                        val relatedEventId2 = UUID.randomUUID().toString()
                        evt.deviceInfo = DeviceInfo(baseEventId, relatedEventId1, relatedEventId2)
                        evt.uuid = baseEventId
                        evt.addEventRelationId(relatedEventId1)
                        evt.addEventRelationId(relatedEventId2)
                    }

                    val metadataPtr = SALJNI.SALDetections_impactMetadata_get(detections.nativePtr, detections)
                    val metadata = if (metadataPtr == 0L) null else SALEventMetaData(metadataPtr)
                    // Severity from the impact metadata is stored as maxAcceleration; this throws
                    // if the metadata pointer is zero.
                    evt.maxAcceleration = SALJNI.SALEventMetaData_eventSeverity_get(metadata!!.nativePtr, metadata)
                    // sensorReading is taken fresh from SdkRuntime.getBatteryState() at this
                    // point, not from the motResolver field cached at init.
                    evt.sensorReading = SdkRuntime.getBatteryState().current
                    pendingEvents.add(evt)
                }
            }

            // Hard-brake severity is read here from its own metadata block, which throws if that
            // pointer is zero; the same block is read again below for extras.
            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.HARDBRAKE.value)) {
                TypeFilterFactory.filterType(EventType.HARD_BRAKE)?.let { hardBrakeEvent ->
                    val metadataPtr = SALJNI.SALDetections_hardBrakingMetadata_get(detections.nativePtr, detections)
                    val metadata = if (metadataPtr == 0L) null else SALEventMetaData(metadataPtr)
                    hardBrakeEvent.maxAcceleration = SALJNI.SALEventMetaData_eventSeverity_get(metadata!!.nativePtr, metadata)
                    pendingEvents.add(hardBrakeEvent)
                }
            }

            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.RAPIDACCEL.value)) {
                TypeFilterFactory.filterType(EventType.RAPID_ACCELERATION)?.let { pendingEvents.add(it) }
            }

            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.LANECHANGE.value)) {
                TypeFilterFactory.filterType(EventType.LANE_CHANGE)?.let { pendingEvents.add(it) }
            }

            if (EventStateHolder.hasFlag(detectedEvents, SalEvent.HARDTURN.value)) {
                TypeFilterFactory.filterType(EventType.HARD_TURN)?.let { pendingEvents.add(it) }
            }
        }

        // Every pending event gets the current location and times first; the steps below may
        // overwrite startTime and add extras before dispatch.
        for (evt in pendingEvents) {
            evt.latitude = SALJNI.SALLocation_lat_get(salLocation.nativePtr, salLocation)
            evt.longitude = SALJNI.SALLocation_lon_get(salLocation.nativePtr, salLocation)
            evt.bearing = SALJNI.SALLocation_bearing_get(salLocation.nativePtr, salLocation).toDouble()
            evt.altitude = SALJNI.SALLocation_alt_get(salLocation.nativePtr, salLocation).toDouble()
            evt.accuracy = SALJNI.SALLocation_horzAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.verticalAccuracy = SALJNI.SALLocation_vertAccuracy_get(salLocation.nativePtr, salLocation).toDouble()
            evt.speed = SALJNI.SALLocation_speed_get(salLocation.nativePtr, salLocation).toDouble()
            evt.startTime = (SALJNI.SALSensorData_systime_get(salSensorData.nativePtr, salSensorData) * 1000).toLong()
            evt.locationTime = (SALJNI.SALLocation_locTimestamp_get(salLocation.nativePtr, salLocation) * 1000).toLong()

            // MOT events use wall-clock milliseconds instead of the sensor time set just above.
            if (evt.type == EventType.MOT) {
                evt.startTime = System.currentTimeMillis()
            }

            // Picks the metadata block that matches the event type; TAP, MOT and LANE_CHANGE have
            // none, and a zero pointer also leaves metadata null, which skips the extras and the
            // impact speed gate.
            var metadata: SALEventMetaData? = null
            when (evt.type) {
                EventType.HARD_TURN -> {
                    val metadataPtr = SALJNI.SALDetections_hardTurnMetadata_get(detections.nativePtr, detections)
                    if (metadataPtr != 0L) {
                        metadata = SALEventMetaData(metadataPtr)
                    }
                }
                EventType.HARD_BRAKE -> {
                    val metadataPtr = SALJNI.SALDetections_hardBrakingMetadata_get(detections.nativePtr, detections)
                    if (metadataPtr != 0L) {
                        metadata = SALEventMetaData(metadataPtr)
                    }
                }
                EventType.RAPID_ACCELERATION -> {
                    val metadataPtr = SALJNI.SALDetections_rapidAccelerationMetadata_get(detections.nativePtr, detections)
                    if (metadataPtr != 0L) {
                        metadata = SALEventMetaData(metadataPtr)
                    }
                }
                EventType.IMPACT, EventType.ANOMALY -> {
                    val metadataPtr = SALJNI.SALDetections_impactMetadata_get(detections.nativePtr, detections)
                    if (metadataPtr != 0L) {
                        metadata = SALEventMetaData(metadataPtr)
                    }
                }
                else -> {}
            }

            // Metadata is only parsed when it reports a positive byte count. It is read as a JSON
            // object whose entries are copied into extras as strings.
            if (metadata != null && SALJNI.SALEventMetaData_numberOfMetaDataBytes_get(metadata.nativePtr, metadata) > 0) {
                val eventType = evt.type
                val metaDataBytes = SALJNI.SALEventMetaData_numberOfMetaDataBytes_get(metadata.nativePtr, metadata)
                Log2.debug("c", "$eventType has $metaDataBytes meta data bytes")

                val extras = evt.extras
                val metaData = SALJNI.SALEventMetaData_metaData_get(metadata.nativePtr, metadata)
                var error: Exception? = null

                // Parse failures are caught: text that is not a JSON object, or a value that
                // asString cannot turn into a string, is logged as an error, and the event is
                // still dispatched.
                try {
                    val jsonObject = MetaDataParser.parseString(metaData) as EventContext
                    for ((key, value) in jsonObject.entrySet()) {
                        extras[key] = (value as MetaDataElement).asString
                    }
                    evt.extras = extras
                } catch (e: Exception) {
                    error = e
                }

                error?.let {
                    Log2.error("c", "Failed to parse SAL meta data $metaData with exception $it")
                }
            }

            // For types listed in holder.criticalEventTypes, startTime is replaced by the
            // metadata's own start time, and the speed and position at detection are added to
            // extras.
            if (holder.criticalEventTypes.contains(evt.type) && metadata != null) {
                evt.startTime = (SALJNI.SALEventMetaData_startTime_get(metadata.nativePtr, metadata) * 1000).toLong()

                val extras = evt.extras
                val speedLocation = metadata.getLocation()
                extras["detectionSpeed"] = SALJNI.SALLocation_speed_get(speedLocation.nativePtr, speedLocation)
                val latitudeLocation = metadata.getLocation()
                extras["detectionLatitude"] = SALJNI.SALLocation_lat_get(latitudeLocation.nativePtr, latitudeLocation)
                val longitudeLocation = metadata.getLocation()
                extras["detectionLongitude"] = SALJNI.SALLocation_lon_get(longitudeLocation.nativePtr, longitudeLocation)

                if (evt.type == EventType.ANOMALY || evt.type == EventType.IMPACT) {
                    extras["peakG"] = SALJNI.SALEventMetaData_peakG_get(metadata.nativePtr, metadata)
                    extras["predProb"] = SALJNI.SALEventMetaData_predProb_get(metadata.nativePtr, metadata)
                    // start and stop are stored in milliseconds, while length is the raw
                    // difference in the native unit; for example start 100.25 and stop 100.75 give
                    // 100250, 100750 and 0.5.
                    extras["start"] = (SALJNI.SALEventMetaData_start_get(metadata.nativePtr, metadata) * 1000).toLong()
                    extras["stop"] = (SALJNI.SALEventMetaData_stop_get(metadata.nativePtr, metadata) * 1000).toLong()
                    extras["length"] = SALJNI.SALEventMetaData_stop_get(metadata.nativePtr, metadata) - SALJNI.SALEventMetaData_start_get(metadata.nativePtr, metadata)
                }

                if (evt.type == EventType.ANOMALY) {
                    // Throws if the impact-info pointer is zero, although an ANOMALY is only
                    // created after a non-zero impact-info value.
                    val anomalyInfoPtr = SALJNI.SALDetections_impactEventInfo_get(detections.nativePtr, detections)
                    val anomalyInfo = if (anomalyInfoPtr == 0L) null else SALImpactEventInfo().apply { nativePtr = anomalyInfoPtr }
                    extras["anomalyReasons"] = SALJNI.SALImpactEventInfo_impactInfo_get(anomalyInfo!!.nativePtr, anomalyInfo)
                }
                evt.extras = extras
            }

            // Only an IMPACT that has metadata goes through the speed gate; ANOMALY events and
            // impacts without metadata are always dispatched.
            if (evt.type == EventType.IMPACT && metadata != null) {
                val location = metadata.getLocation()
                val speed = SALJNI.SALLocation_speed_get(location.nativePtr, location)
                // Impacts between 15 and 30 km/h (in m/s) need the low-speed crash feature
                if (speed >= 4.16666667 &&
                    speed <= 8.33333333 &&
                    !evt.isMoving) {
                    // Example: a metadata speed of 6.0 m/s with isMoving false and no
                    // LOW_SPEED_CRASH_DETECTION feature is logged and dropped; the same impact at
                    // 10 m/s, or with isMoving true, is dispatched.
                    val licenseManager = LicenseManager.getInstance()
                    if (licenseManager.hasFeature(Feature.LOW_SPEED_CRASH_DETECTION)) {
                        SingletonAccessor.getInstance().dispatch(evt)
                    } else {
                        Log2.debug("c", "LOW_SPEED_CRASH_DETECTION feature not enabled, discarding event: $evt")
                    }
                } else {
                    SingletonAccessor.getInstance().dispatch(evt)
                }
            } else {
                SingletonAccessor.getInstance().dispatch(evt)
            }
        }

        val sensorRegistry = QuaveZaRegistry.getInstance()

        // lastSpeed holds the sensor timestamp of the last snapshot; a value of 0.0 is taken as
        // unset and is seeded from this sample, so the first snapshot comes about one second
        // later.
        if (TripSubscriptions.lastSpeed == 0.0) {
            TripSubscriptions.lastSpeed = sample.timestamp
        }

        // lastAccuracy counts the samples added into the three sums since the last snapshot and is
        // the divisor for the averages.
        TripSubscriptions.lastAccuracy++
        val averageAccelerometer = TripSubscriptions.accelBuffer
        // accelBuffer sums accelerometerValues, gyroBuffer sums accEnu, and magBuffer sums
        // gyroscopeValues, each component by component.
        averageAccelerometer[0] += sample.accelerometerValues[0]
        averageAccelerometer[1] += sample.accelerometerValues[1]
        averageAccelerometer[2] += sample.accelerometerValues[2]

        val averageGyro = TripSubscriptions.gyroBuffer
        averageGyro[0] += sample.accEnu[0]
        averageGyro[1] += sample.accEnu[1]
        averageGyro[2] += sample.accEnu[2]

        val averageMag = TripSubscriptions.magBuffer
        averageMag[0] += sample.gyroscopeValues[0]
        averageMag[1] += sample.gyroscopeValues[1]
        averageMag[2] += sample.gyroscopeValues[2]

        // At most one trip snapshot per second of sensor time
        if (sample.timestamp - TripSubscriptions.lastSpeed >= 1.0) {
            TripSubscriptions.lastSpeed = sample.timestamp

            // Averages are plain sums divided by the count; for example 50 samples whose x values
            // add up to 490.5 give 9.81. They are copied into new arrays, so resetting the buffers
            // does not change them.
            val avgAccel = floatArrayOf(
                averageAccelerometer[0] / TripSubscriptions.lastAccuracy,
                averageAccelerometer[1] / TripSubscriptions.lastAccuracy,
                averageAccelerometer[2] / TripSubscriptions.lastAccuracy
            )

            val avgGyro = floatArrayOf(
                averageGyro[0] / TripSubscriptions.lastAccuracy,
                averageGyro[1] / TripSubscriptions.lastAccuracy,
                averageGyro[2] / TripSubscriptions.lastAccuracy
            )

            val avgMag = floatArrayOf(
                averageMag[0] / TripSubscriptions.lastAccuracy,
                averageMag[1] / TripSubscriptions.lastAccuracy,
                averageMag[2] / TripSubscriptions.lastAccuracy
            )

            // Resets the sums only after the averages are taken; resetting first would average
            // values that had already been cleared.
            TripSubscriptions.resetSensorBuffers()
            // Built from the raw current sample, not the averages, and posted once per snapshot
            // whether or not any subscriber exists.
            val activityInput = LocationAndActivity(
                sample.systemTime,
                sample.locationTimestamp.toLong(),
                sample.speed.toDouble(),
                sample.speedAccuracy.toDouble(),
                sample.latitude,
                sample.longitude,
                sample.horizontalAccuracy,
                sample.verticalAccuracy,
                sample.bearing,
                sample.bearingAccuracy,
                sample.altitude,
                when (SdkRuntime.getDeviceMonitor().mode) {
                    // Device-monitor mode codes are mapped one by one to ActivityType; any code
                    // not listed becomes Unknown.
                    0 -> ActivityType.InVehicle
                    8 -> ActivityType.Running
                    7 -> ActivityType.Walking
                    2 -> ActivityType.OnFoot
                    1 -> ActivityType.OnBicycle
                    5 -> ActivityType.Tilting
                    3 -> ActivityType.Still
                    4 -> ActivityType.Unknown
                    else -> ActivityType.Unknown
                },
                SdkRuntime.getDeviceMonitor().activityConfidence,
                SdkRuntime.isTripStateActive()
            )
            OperationBus.operations.post(BehaviorSdkOperation(activityInput))

            val operations = TripSubscriptions.subscribers
            if (operations.isNotEmpty()) {
                // The subscriber collection is copied under TripSubscriptions.lock so changes made
                // elsewhere during the loop do not affect it; the emptiness check above is made
                // without the lock.
                val subscriptionIds = synchronized(TripSubscriptions.lock) {
                    operations.toList()
                }

                // Each subscriber id gets its own TRIP_DATA_SNAPSHOT event tagged with that id as
                // sessionId, so N subscribers mean N dispatches with the same data.
                for (operation in subscriptionIds) {
                    val event = CrashEventRecord(EventType.TRIP_DATA_SNAPSHOT)
                    event.startTime = sample.systemTime
                    event.latitude = sample.latitude
                    event.longitude = sample.longitude
                    event.altitude = sample.altitude
                    event.speed = sample.speed.toDouble()
                    event.speedAccuracy = sample.speedAccuracy.toDouble()
                    event.accuracy = sample.horizontalAccuracy
                    event.verticalAccuracy = sample.verticalAccuracy
                    event.bearing = sample.bearing
                    event.bearingAccuracy = sample.bearingAccuracy
                    // The averages go into the attachment as stored: accelBuffer's average to
                    // setAcc, gyroBuffer's to setAccEnu, and magBuffer's to setGyro.
                    event.attachments = arrayListOf<Any>(*arrayOf(
                        TripSnapshot().apply {
                            setTimestamp(sample.systemTime)
                            setAcc(avgAccel)
                            setAccEnu(avgGyro)
                            setGyro(avgMag)
                        }
                    ))
                    // locationTime comes from TripSubscriptions.sensorFilter and is cast to
                    // Number; a result of any other type throws ClassCastException.
                    event.locationTime = (TripSubscriptions.sensorFilter(sample) as Number).toLong()
                    event.sessionId = operation

                    // Speed values are withheld unless reporting them is enabled
                    if (!PinManager.getInstance().isEventTypeAllowed(EventType.SPEED_THRESHOLD_EXCEEDED)) {
                        event.speed = -1.0
                        event.speedAccuracy = -1.0
                    }

                    SingletonInitializer.ensureInstance()
                    SingletonAccessor.getInstance().dispatch(event)
                }
            }
        }

        // Appended after all events and the snapshot, so the requests below can include the
        // current sample.
        sensorRegistry.history.addLast(sample)

        // Drop samples older than 27 seconds
        var historyEntry = sensorRegistry.history.firstOrNull()
        // Pruning stops at the first entry within 27000 ms of the current sample; for example at
        // 100000 an entry at 72999 is removed and one at 73000 is kept. The current sample always
        // stays, so the history is never empty below.
        while (historyEntry != null && sample.systemTime - historyEntry.systemTime > 27000L) {
            sensorRegistry.history.removeFirst()
            historyEntry = sensorRegistry.history.firstOrNull()
        }

        // Only the oldest range request is checked, and only once the sensor time reaches its
        // endTime; at most one request is served per sample.
        if (sensorRegistry.rangeRequests.isNotEmpty() && sample.systemTime >= sensorRegistry.rangeRequests.first().endTime) {
            val startEntry = sensorRegistry.rangeRequests.first()
            // Walks back to the last entry at or before startTime, stopping at index 0. With times
            // 1000, 2000, 3000, 4000 and a window of 2500 to 3500, it stops at index 1.
            var startIndex = sensorRegistry.history.lastIndex
            while (startIndex > 0 && sensorRegistry.history.get(startIndex).systemTime > startEntry.startTime) {
                startIndex--
            }

            // Walks back to the last entry at or before endTime; with the same example it stops at
            // index 2, so the inclusive slice holds the 2000 and 3000 samples.
            var endIndex = sensorRegistry.history.lastIndex
            while (endIndex > 0 && sensorRegistry.history.get(endIndex).systemTime > startEntry.endTime) {
                endIndex--
            }

            // slice returns a new list, so the launched task keeps its samples while later calls
            // keep changing the history.
            val entries = sensorRegistry.history.slice(startIndex..endIndex)
            sensorRegistry.scope.launch(block = SuspendTask(startEntry, entries, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            sensorRegistry.rangeRequests.removeFirst()
        }

        // The oldest timeout request fires once the sensor time is at least 6000 ms past its
        // startTime; at most one fires per sample.
        if (sensorRegistry.timeoutRequests.isNotEmpty() && sample.systemTime >= sensorRegistry.timeoutRequests.first().startTime + 6000) {
            val timeoutEntry = sensorRegistry.timeoutRequests.first()
            // Copies the whole current history, covering up to 27 seconds, for the task, which
            // runs asynchronously in the registry's scope; the request is removed right after it
            // is launched.
            val entries = sensorRegistry.history.toList()
            sensorRegistry.scope.launch(block = SuspendTask(timeoutEntry, entries, null, 3) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            sensorRegistry.timeoutRequests.removeFirst()
        }
    }
}
