/*
 * Runs one unit of car-tracking work chosen by the mode. Mode 0 turns a location fix into a
 * throttled location event, a periodic ping and a periodic online report. Mode 1 feeds one trip
 * operation into the trip detector and the open impact processors, and any other mode hands the
 * location to the sensor registry. In mode 1, the shared holder's sample limiter supplies the
 * detector, the speed-band rules and the processor list, and each impact adds a processor seeded
 * with buffered samples from its timestamp onwards. processImpact then re-evaluates one processor
 * on each new sample: markers, feature states, rejections, confidence and a one-time report. The
 * throttle times live in TrackingState and are shared by every instance.
 */
package app.car

import app.car.TripStateHolder as EspHolder
import android.location.Location
import android.os.Build
import logging.LoggerHolder as LoggerRegistry
import app.common.pathDistance
import app.confidence.Confidence
import app.events3.EventReporter as EventStore
import app.calretor.event.CrashEventRecord
import logbook.LogBookEvent as OutgoingEvent
import app.impact.ESPFeatureDefaults
import app.impact.EspProcessor as EventProcessor
import app.impact.ConfidenceListener as ExecutedProcessListener
import app.impact.FeatureValue
import app.impact.ImpactState
import app.impact.RegionExitSignal
import app.impact.TripConfidenceDetector as TripDetector
import app.impact.TripStartSignal
import logging.AppLogger as LogSink
import com.google.gson.JsonObject as EventPayload
import app.sensor.events.SensorRegistry
import sensor.input.ImpactKind
import sensor.input.LocationAndActivity
import trip.model.EventSource
import trip.model.EventType

internal class ImpactTrackingCoroutine(
    private val mode: Int, 
    private val payload: Any? = null) {

    /**
     * The payload is cast for the chosen branch, so a payload that is null or of the wrong type
     * for the mode throws here.
     */
    fun run() {
        when (mode) {
            0 -> runActiveTripTracker(payload as Location)
            1 -> runTripProcessing(payload as BehaviorSdkOperation)
            else -> SensorRegistry.getInstance().updateLocation(payload as Location)
        }
    }

    /**
     * Uses three independent throttles: location events compare the fix's own time with
     * lastLocationEventTime, while the ping and the report compare wall-clock time with their own
     * last times and intervals.
     */
    private fun runActiveTripTracker(location: Location) {
        val timeNow = System.currentTimeMillis()
        // at most one location event every two seconds
        if (location.time - TrackingState.lastLocationEventTime >= 2000.0){
            TrackingState.lastLocationEventTime = location.time
            val event = CrashEventRecord(EventType.LOCATION_UPDATE)
            event.startTime = System.currentTimeMillis()
            event.latitude = location.latitude
            event.longitude = location.longitude
            event.bearing = location.bearing.toDouble()
            event.altitude = location.altitude
            event.accuracy = location.accuracy.toDouble()
            // Vertical accuracy is read only from API 26 on; otherwise this field is left unset
            // here.
            if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
                event.verticalAccuracy = location.verticalAccuracyMeters.toDouble()
            }
            // A fix without a speed is stored as -1.0 rather than 0.
            event.speed = (if (location.hasSpeed()) {
                location.speed.toDouble()
            } else {
                -1.0
            })
            // Creates the shared reporter once, checking again inside the lock so that two racing
            // runs do not both create it.
            if (EventStore.instance == null) {
                synchronized(EventStore.lock) {
                    if (EventStore.instance == null) {
                        EventStore.instance = EventStore()
                    }
                }
            }
            EventStore.instance!!
            EventStore.dispatchEvent(event)
        }
        // When pingInterval has passed, submits a priority ValueSupplier(2) to the motion monitor,
        // then stores the time.
        if (timeNow - TrackingState.lastPingTime >= TrackingState.pingInterval) {
            SdkSettings.getMotionMonitor().submitPriorityEvent(ValueSupplier(2))
            TrackingState.lastPingTime = timeNow
        }
        // When reportInterval has passed, builds an OutgoingEvent(23) with an empty payload and
        // event type 2, sets the user id only if one is known, stamps it with the current time and
        // publishes it with location; resetTimer then restarts the report interval.
        if (timeNow - TrackingState.lastReportTime >= TrackingState.reportInterval) {
            val eventPayload = EventPayload()
            val source = EventSource.MiridexMobileSDK
            val reportTime = System.currentTimeMillis()
            val userId = SdkCore.getUserId()
            val onlineEvent = OutgoingEvent(23)
            onlineEvent.source = source
            onlineEvent.eventType = 2
            onlineEvent.payload = eventPayload
            if (userId != null) {
                onlineEvent.userId = userId
            }
            onlineEvent.timestamp = reportTime
            onlineEvent.publishWithLocation()
            TrackingState.resetTimer()
        }
    }

    /**
     * Handles the parts of one operation in a fixed order: sample feeding, region exit, trip
     * start, maybe-not-trip, stop, vehicle entry and then impact. A processor created for an
     * impact is appended after the existing processors have been fed, so apart from its seed
     * samples it first sees the next operation's sample.
     */
    private fun runTripProcessing(operation: BehaviorSdkOperation) {
        val head = operation.locationAndActivity
        if (head != null) {
            val sl = EspHolder.sampleLimiter
            // Only operations flagged for smart trip detection update the detector's buffers; the
            // impact processors below are fed either way.
            if (head.smartTripDetection) {
                val tripProcessor = sl.detector as TripDetector
                val shortValues = tripProcessor.shortBuffer.values
                val eventTime = head.systemTime
                // The gap is measured from the newest short-buffer sample, and an empty buffer
                // counts as no gap. For example, with the last sample at 1000, an event at
                // 1000+idleWindow+1 clears both buffers before the new sample is added.
                val timeDiffShortBuf = if (shortValues.isEmpty()) 0L else (eventTime - shortValues.last().timestamp)
                if (timeDiffShortBuf > TripDetector.idleWindow) {
                    shortValues.clear()
                    tripProcessor.longBuffer.values.clear()
                }
                // The sample goes into both buffers before processTripEvent runs, so that call
                // already sees it.
                tripProcessor.longBuffer.add(eventTime, head)
                tripProcessor.shortBuffer.add(eventTime, head)
                tripProcessor.processTripEvent()
            }

            // Ended processors are skipped. Disabled processors are set to Confidence.None on
            // every operation without running processImpact.
            for (activeProcessor in sl.processors) {
                if (!activeProcessor.isEnded) {
                    if (activeProcessor.settings.enabled) {
                        processImpact(activeProcessor, head)
                    } else {
                        activeProcessor.updateStatus(Confidence.None)
                    }
                }
            }
        }

        val f2 = operation.didExitRegion
        val carReason = operation.reasons

        // Region exit and trip start each set the detector's reason and post their signal. Both
        // can fire in one operation, with the exit posted first.
        if (f2) {
            val sl = EspHolder.sampleLimiter
            System.currentTimeMillis()
            val tripProcessor = sl.detector as TripDetector
            tripProcessor.reason = carReason
            tripProcessor.signals.post(RegionExitSignal)
        }

        if (operation.startTrip) {
            val sl = EspHolder.sampleLimiter
            System.currentTimeMillis()
            val tripProcessor = sl.detector as TripDetector
            tripProcessor.reason = carReason
            tripProcessor.signals.post(TripStartSignal)
        }

        // maybeNotTrip, stopTrip and didEnterVehicle each call processTripEvent with a different
        // single flag set, always passing the operation's reasons.
        if (operation.maybeNotTrip) {
            val sl = EspHolder.sampleLimiter
            System.currentTimeMillis()
            (sl.detector as TripDetector).processTripEvent(false, false, false, true, operation.reasons)
        }
        if (operation.stopTrip) {
            val sl = EspHolder.sampleLimiter
            System.currentTimeMillis()
            (sl.detector as TripDetector).processTripEvent(exitVehicle = true, flags = operation.reasons)
        }

        if (operation.didEnterVehicle) {
            val sl = EspHolder.sampleLimiter
            System.currentTimeMillis()
            (sl.detector as TripDetector).processTripEvent(false, true, false, false, operation.reasons)
        }

        val impact = operation.impact
        if (impact != null) {
            val sl = EspHolder.sampleLimiter
            // settings whose speed band contains the impact speed
            val processorCriteria = sl.rules.firstOrNull {
                // Missing bounds default to 0 and 10000, and the band is half-open. The first
                // matching rule wins, so with bands 0-10 and 10-20 a speed of 10 picks the second.
                val speedBandMin = it.speedBandMin?.toDouble() ?: 0.0
                val speedBandMax = it.speedBandMax?.toDouble() ?: 10000.0
                speedBandMin <= impact.speed && impact.speed < speedBandMax
            }

            // When no rule matches, the default ESP settings are used.
            val processorCriteria2 = processorCriteria ?: ESPFeatureDefaults.defaultSettings
            val longBufferValues = (sl.detector as TripDetector).longBuffer.values
            // buffered values from the impact time onwards
            val data = if (!longBufferValues.isEmpty()) {
                // Walks back from the newest sample while it is later than the impact, stopping at
                // index 0. With timestamps 100, 200, 300 and an impact at 250, it stops at 200,
                // which is earlier, so the slice holds only 300; an impact at 200 keeps 200 and
                // 300. An impact before every sample keeps all of them, and an impact after every
                // sample gives an empty list.
                var index = longBufferValues.lastIndex
                while (index > 0 && longBufferValues[index].timestamp > impact.impactTimestamp) {
                    index--
                }
                val startIndex = if (longBufferValues[index].timestamp < impact.impactTimestamp) index + 1 else index
                longBufferValues.slice(startIndex until longBufferValues.lastIndex + 1).map { it.value as LocationAndActivity }
            } else emptyList()
            // The handler and the listener wrap the same sample limiter. Appending keeps
            // processors in creation order when they are fed.
            sl.processors.addLast(
                EventProcessor(
                    impact,
                    data,
                    processorCriteria2,
                    SdkOperationHandler(4, sl),
                    ExecutedProcessListener(sl)
                )
            )
        }
    }

    /**
     * Re-evaluates one processor from its growing buffer: clears the pending states, appends the
     * sample, updates four marker trackers, checks the mode of transport and grades each feature.
     * It then sets a confidence and may report once through onFalsePositive. Rejections carry over
     * between calls, but pending states are rebuilt each time.
     */
    private fun processImpact(processor: EventProcessor, head: LocationAndActivity) {
        val pending = processor.pendingStates
        pending.clear()
        val events = processor.buffer
        events.addLast(head)
        val impact = processor.impactData
        // Integer division truncates, so 221999 ms gives 221 and the 222-second check below is not
        // yet met.
        processor.dataSeconds = (events.last().systemTime - impact.impactTimestamp) / 1000
        val logger = LoggerRegistry.get()
        val eventCount = events.size
        val dataSeconds = processor.dataSeconds
        val impactId = impact.uuid
        (logger.delegate as LogSink).d(
            "ESPProcessor Impact: $impactId, processing with $eventCount events with $dataSeconds seconds of data."
        )

        // first sample with a sharp speed drop from the impact, or one that came to rest
        val deceleration = processor.speedSamples
        deceleration.latest = events.last()
        val impactSample = processor.impactEvent
        // An impact sample already below 2.778 is the marker itself. Otherwise the marker is the
        // first buffered sample at least 2.778 slower than the impact, or any slower sample below
        // 0.3; for example, an impact at 12.0 with samples 11.0 and 9.0 gives 9.0. If nothing
        // matches, the marker from an earlier call stays.
        if (impactSample!!.speed < 2.778) {
            deceleration.marker = impactSample
        } else {
            for (sample in events) {
                val speedChange = sample.speed - impactSample.speed
                if (speedChange <= -2.778 || (speedChange < 0.0 && sample.speed < 0.3)) {
                    deceleration.marker = sample
                    break
                }
            }
        }

        // first sample at rest
        val rest = processor.decelerationSamples
        rest.latest = events.last()
        // Reset on each call, so the marker is null until the buffer holds a sample below 0.3.
        rest.marker = null
        for (sample in events) {
            if (sample.speed < 0.3) {
                rest.marker = sample
                break
            }
        }

        // first sample at rest after the last sample above 2.2
        val parking = processor.parkingSamples
        parking.latest = events.last()
        var parkingStart: LocationAndActivity? = null
        // Any sample above 2.2 drops the candidate, and the next sample below 0.3 starts a new
        // one. For example, speeds 0.1, 3.0, 0.2, 1.0 give the 0.2 sample, and adding 5.0 at the
        // end gives null.
        for (sample in events) {
            if (parkingStart == null && sample.speed < 0.3) {
                parkingStart = sample
            }
            if (sample.speed > 2.2) {
                parkingStart = null
            }
        }
        parking.marker = parkingStart

        // sample farthest from the parking spot
        val maxDistance = processor.restSamples
        maxDistance.latest = events.last()
        if (parkingStart == null) {
            maxDistance.marker = null
        } else {
            var farthest: LocationAndActivity? = null
            var farthestDistance = -1.0
            // Only samples after the parking start count, measured by pathDistance over the two
            // points. Ties keep the earlier sample, and the marker is null when there is no later
            // sample.
            for (sample in events) {
                if (sample.systemTime > parkingStart.systemTime) {
                    val distance = pathDistance(listOf(parkingStart, sample))
                    if (distance > farthestDistance) {
                        farthestDistance = distance
                        farthest = sample
                    }
                }
            }
            maxDistance.marker = farthest
        }

        val mot = impact.mot
        val rejections = processor.falsePositiveStatuses
        // InvalidMot is added once; the contains check keeps both the rejection list and the log
        // free of repeats across calls.
        if (mot != ImpactKind.Car) {
            val invalidMot = ImpactState.InvalidMot
            if (!rejections.contains(invalidMot)) {
                (LoggerRegistry.get().delegate as LogSink).i(
                    "ESPProcessor Impact: $impactId Not a car trip, mot = $mot"
                )
                rejections.addLast(invalidMot)
            }
        }

        val elriMex = processor.features
        for (feature in elriMex) {
            feature.update()
            val limit = feature.threshold
            // With threshold 5: no threshold gives None, a current value of 6 gives the failure
            // state, and a current value of 4 gives None. Without a current value, a peak of 6
            // gives the failure state, a peak of 4 gives pending, and no values at all give
            // pending.
            val state = if (limit == null) {
                ImpactState.None
            } else {
                val value = feature.currentValue
                if (value != null) {
                    val doubleValue = value.toDouble()
                    if (doubleValue > limit) {
                        LoggerRegistry.get().log(
                            "ESPFeature ${feature.stateName} value $doubleValue is over the limit $limit"
                        )
                        feature.failureState
                    } else {
                        ImpactState.None
                    }
                } else {
                    val latestValue = feature.peakValue
                    if (latestValue != null) {
                        val doubleValue = latestValue.toDouble()
                        if (doubleValue > limit) {
                            LoggerRegistry.get().log(
                                "ESPFeature ${feature.stateName} latest value $doubleValue is over the limit $limit, stopping detection"
                            )
                            feature.failureState
                        } else {
                            feature.pendingState
                        }
                    } else {
                        feature.pendingState
                    }
                }
            }
            // States this processor waits on are added to pending once. Any other state becomes a
            // rejection unless it is in ImpactState.ignored or already listed.
            if (processor.stateEvents.contains(state)) {
                if (!pending.contains(state)) {
                    pending.addLast(state)
                }
            } else if (!ImpactState.ignored.contains(state) && !rejections.contains(state)) {
                rejections.addLast(state)
            }
        }

        val featureLogger = LoggerRegistry.get()
        val featureValues = LinkedHashMap<String, FeatureValue>()
        for (feature in elriMex) {
            featureValues[feature.stateName] = FeatureValue(feature.currentValue, feature.peakValue)
        }
        // The markers are read back only to log their times; empty markers log as null.
        val decelerationTime = (deceleration.marker as LocationAndActivity?)?.systemTime
        val restTime = (rest.marker as LocationAndActivity?)?.systemTime
        val parkingTime = (parking.marker as LocationAndActivity?)?.systemTime
        val maxDistanceTime = (maxDistance.marker as LocationAndActivity?)?.systemTime
        (featureLogger.delegate as LogSink).d(
            "ESPProcessor Impact: $impactId ElriMex features: $featureValues deceleration: $decelerationTime rest: $restTime parking: $parkingTime maxDistance: $maxDistanceTime"
        )

        val confidence: Confidence
        // Any rejection forces None. A confidence is computed only when nothing is pending and at
        // least 222 seconds of data exist; otherwise the result is Pending.
        if (!rejections.isEmpty()) {
            confidence = Confidence.None
        } else if (pending.isEmpty() && processor.dataSeconds >= 222L) {
            // A missing rest distance counts as 0.
            val maxDistanceFromParking = processor.restDistance.currentValue ?: 0.0
            val overThresholdCount = events.count { it.speed > 5.361 }
            val speedOverThresholdFraction = overThresholdCount.toDouble() / events.size
            LoggerRegistry.get().log(
                "ConfidenceDecider CalculateConfidence maxDistanceFromParking: $maxDistanceFromParking, speedOverThresholdFraction: $speedOverThresholdFraction"
            )
            // The first matching branch wins, from lowest to highest confidence. For example, 5 of
            // 100 samples above 5.361 give 0.05, which with distance 30 is Med; 1 of 100 gives
            // 0.01, and distance 30 > 20 makes it High.
            confidence = when {
                speedOverThresholdFraction > 0.07 -> Confidence.None
                maxDistanceFromParking > 60.0 || speedOverThresholdFraction > 0.06 -> Confidence.VeryLow
                maxDistanceFromParking > 50.0 || speedOverThresholdFraction > 0.055 -> Confidence.Low
                maxDistanceFromParking > 40.0 || speedOverThresholdFraction > 0.045 -> Confidence.Med
                maxDistanceFromParking > 20.0 || speedOverThresholdFraction > 0.02 -> Confidence.High
                else -> Confidence.VeryHigh
            }
            LoggerRegistry.get().log("ESPProcessor: ConfidenceDecider confidence $confidence")
        } else {
            val pendingLogger = LoggerRegistry.get()
            val pendingSeconds = processor.dataSeconds
            (pendingLogger.delegate as LogSink).d(
                "ESPProcessor Impact: $impactId pending: $pending data length: $pendingSeconds/222 seconds"
            )
            confidence = Confidence.Pending
        }
        // Updated on every call, so a Pending processor can reach a final value. Nothing here
        // removes rejections, so a rejected processor stays at None.
        processor.updateStatus(confidence)

        // isSuppressed limits this to one call per processor. The trigger is an impact speed below
        // 2.24 or a current speed of at most 2.24, so a current speed of exactly 2.24 fires while
        // an impact speed of 2.24 alone does not.
        if (!processor.isSuppressed) {
            val impactSpeed = impact.speed
            val currentSpeed = head.speed
            if (impactSpeed < 2.24 || currentSpeed <= 2.24) {
                processor.isSuppressed = true
                val eventConfidence = Confidence.VeryHigh
                LoggerRegistry.get().log(
                    "ESPProcessor Potential Crash: $impactId eventConfidence: $eventConfidence, speed $currentSpeed"
                )
                processor.onFalsePositive.invoke(impactId, eventConfidence)
            }
        }
    }
}
