/*
 * Tracks one impact through its follow-up phases. Setup builds a reference event from the impact,
 * seeds a location buffer, registers threshold features over four sample buffers and queues the
 * pending states the settings enable. Some features measure from the impact event and others from
 * another buffer's marker: parking from the deceleration marker, and rest from the parking marker.
 * updateState records accepted states and the newest sample time until a suppressing state latches
 * isSuppressed. updateStatus reports each confidence change through the two callbacks and clears
 * the buffer once the impact has ended.
 */
package app.impact

import logging.AppLogger
import elrimex.ESPFeatureSettings
import kotlin.collections.ArrayDeque
import app.confidence.Confidence
import sensor.input.ActivityType
import sensor.input.Impact
import sensor.input.LocationAndActivity

class EspProcessor(
    val impactData: Impact,
    initialBuffer: List<LocationAndActivity>,
    var settings: ESPFeatureSettings,
    val onFalsePositive: (String, Confidence) -> Any,
    val onImpactChanged: (String, Confidence, Boolean, String?) -> Unit
) {
    /**
     * This is the reference point returned by every from-impact lambda below. Both time fields
     * take impactTimestamp, and speed and position come from the impact. The remaining numeric
     * fields are -1.0, with Unknown activity, 100 and true.
     */
    val impactEvent = LocationAndActivity(
        impactData.impactTimestamp,
        impactData.impactTimestamp,
        impactData.speed,
        -1.0,
        impactData.latitude,
        impactData.longitude,
        -1.0,
        -1.0,
        -1.0,
        -1.0,
        -1.0,
        ActivityType.Unknown,
        100,
        true
    )

    /**
     * Starts as Pending and only updateStatus changes it; any other value marks the impact as
     * ended.
     */
    var impactStatus = Confidence.Pending
    var isEnded: Boolean = false
    /**
     * Location history shared by the path-distance rules. 222 is only the starting capacity, since
     * ArrayDeque grows past it. It is cleared when the impact ends.
     */
    val buffer = ArrayDeque<LocationAndActivity>(222)
    val falsePositiveStatuses = ArrayDeque<ImpactState>(10)
    /**
     * Latches: once updateState sees a suppressed pending state it stays true, which blocks
     * further state events and the false-positive callback.
     */
    var isSuppressed = false
    val pendingStates = ArrayDeque<ImpactState>(3)
    /**
     * Holds the largest sample time among accepted states and never moves backwards.
     */
    var timestamp: Long = 0
    /** Seconds of samples since the impact (ImpactTrackingCoroutine). */
    var dataSeconds: Long = 0

    /**
     * Init queues pending states in the order deceleration, rest, parking; updateState then
     * appends to this queue.
     */
    val stateEvents = ArrayDeque<ImpactState>(3)

    /**
     * True when a max-distance-from-parking limit exists but no parking-from-impact time limit
     * does. It is read in the init blocks, so it must be declared above them to be initialised in
     * time.
     */
    private val forceParkingTimeMax = (settings.maxDistanceFromParkingDistanceMax != null || settings.maxDistanceFromParkingPathDistanceMax != null) && settings.parkingFromImpactTimeMax == null

    init {
        if (forceParkingTimeMax) {
            // Copies each listed setting unchanged and only fills parkingFromImpactTimeMax, so the
            // features built afterwards see a parking time limit.
            settings = ESPFeatureSettings(
                enabled = settings.enabled,
                speedBandMin = settings.speedBandMin,
                speedBandMax = settings.speedBandMax,
                decelerationFromImpactTimeMax = settings.decelerationFromImpactTimeMax,
                decelerationFromImpactDistanceMax = settings.decelerationFromImpactDistanceMax,
                decelerationFromImpactPathDistanceMax = settings.decelerationFromImpactPathDistanceMax,
                restFromImpactTimeMax = settings.restFromImpactTimeMax,
                restFromImpactDistanceMax = settings.restFromImpactDistanceMax,
                restFromImpactPathDistanceMax = settings.restFromImpactPathDistanceMax,
                parkingFromImpactTimeMax = 221999.0,
                parkingFromImpactDistanceMax = settings.parkingFromImpactDistanceMax,
                parkingFromImpactPathDistanceMax = settings.parkingFromImpactPathDistanceMax,
                parkingFromRestDistanceMax = settings.parkingFromRestDistanceMax,
                parkingFromRestPathDistanceMax = settings.parkingFromRestPathDistanceMax,
                maxDistanceFromParkingDistanceMax = settings.maxDistanceFromParkingDistanceMax,
                maxDistanceFromParkingPathDistanceMax = settings.maxDistanceFromParkingPathDistanceMax,
                maxSpeedAfterRest = settings.maxSpeedAfterRest,
                averageSpeedAfterRestWindowInSeconds = settings.averageSpeedAfterRestWindowInSeconds,
                averageSpeedAfterRest = settings.averageSpeedAfterRest
            )
        }
    }

    val speedSamples = SampleBuffer()
    val decelerationSamples = SampleBuffer()
    val parkingSamples = SampleBuffer()
    val restSamples = SampleBuffer()

    /**
     * The lambda reads parkingSamples.marker each time it is invoked, so it sees the marker's
     * value at call time, not at construction.
     */
    val restDistance = ParkingFeature(restSamples, settings, {
        parkingSamples.marker
    })

    val features: ArrayList<ImpactFeature>

    /**
     * Init blocks run in order. Settings are already replaced above when needed, so these features
     * see the forced parkingFromImpactTimeMax.
     */
    init {
        // Built on decelerationSamples, so its rolling average follows that buffer's newest
        // sample.
        val averageSpeed = AverageSpeedAfterRestFeature(decelerationSamples, settings)

        // Grouped by buffer: speed and deceleration rules measure from impactEvent, and parking
        // rules measure from impactEvent and from the deceleration marker. The rest path rule
        // measures from the parking marker.
        features = arrayListOf(
            ImpactTimeRule(speedSamples, settings, {
                impactEvent
            }, 0.toByte()),
            DecelerationFromImpactFeature(speedSamples, settings, {
                impactEvent
            }),
            ImpactPathDistanceRule(speedSamples, buffer, settings, {
                impactEvent
            }, 0.toByte()),
            ImpactTimeRule(decelerationSamples, settings, {
                impactEvent
            }),
            ImpactDistanceFeature(decelerationSamples, settings, {
                impactEvent
            }),
            ImpactPathDistanceRule(decelerationSamples, buffer, settings, {
                impactEvent
            }),
            ImpactTimeRule(parkingSamples, settings, {
                impactEvent
            }, '\u0000'),
            ParkingFromImpactDistanceFeature(parkingSamples, settings, {
                impactEvent
            }),
            ImpactPathDistanceRule(parkingSamples, buffer, settings, {
                impactEvent
            }, 0),
            ParkingFromRestDistanceFeature(parkingSamples, settings, {
                decelerationSamples.marker
            }),
            ImpactPathDistanceRule(parkingSamples, buffer, settings, {
                decelerationSamples.marker
            }, 0.toShort()),
            ImpactPathDistanceRule(restSamples, buffer, settings, {
                parkingSamples.marker
            }, '\u0000'),
            MaxSpeedAfterRest(decelerationSamples, settings),
            restDistance,
            averageSpeed
        )
    }

    init {

        // An empty initial buffer is only logged. Otherwise the span between the first and last
        // systemTime is logged and every element is appended.
        if (initialBuffer.isNotEmpty()) {
            val firstTimestamp = initialBuffer.first()
            val lastTimestamp = initialBuffer.last()

            val duration = lastTimestamp.systemTime - firstTimestamp.systemTime
            AppLogger.logger.log("Adding ${initialBuffer.size} elements from initial buffer, from ${firstTimestamp.systemTime} to ${lastTimestamp.systemTime}, length $duration")
            buffer.addAll(initialBuffer)
        } else {
            AppLogger.logger.log("Initial buffer is empty")
        }

        // A phase is queued when any of its limits is set. The parkingFromRest limits enable both
        // the rest phase and the parking phase.
        if (settings.decelerationFromImpactTimeMax != null || settings.decelerationFromImpactDistanceMax != null || settings.decelerationFromImpactPathDistanceMax != null) {
            stateEvents.addLast(ImpactState.DecelerationFromImpactPending)
        }

        if (settings.restFromImpactTimeMax != null || settings.restFromImpactDistanceMax != null || settings.restFromImpactPathDistanceMax != null ||
            settings.parkingFromRestDistanceMax != null || settings.parkingFromRestPathDistanceMax != null
        ) {
            stateEvents.addLast(ImpactState.RestFromImpactPending)
        }

        if (settings.parkingFromImpactTimeMax != null || settings.parkingFromImpactDistanceMax != null || settings.parkingFromImpactPathDistanceMax != null ||
            settings.parkingFromRestDistanceMax != null || settings.parkingFromRestPathDistanceMax != null
        ) {
            stateEvents.addLast(ImpactState.ParkingFromImpactPending)
        }

        if (forceParkingTimeMax) {
            stateEvents.addLast(ImpactState.ParkingFromImpactPending)
        }
    }

    /**
     * A suppressed state latches isSuppressed and is not itself queued. Example: with timestamp
     * 5000 and sampleTime 4000, timestamp stays at 5000 while the state is still appended.
     */
    private fun updateState(pendingState: ImpactState, sampleTime: Long, distance: Number?) {
        if (!isSuppressed) {
            isSuppressed = pendingState.suppressed
        }

        if (!isSuppressed) {
            timestamp = if (sampleTime > timestamp) sampleTime else timestamp
            stateEvents.addLast(pendingState)
        }
    }

    fun updateStatus(status: Confidence) {

        // Repeating the current status does nothing, so the callbacks fire only on a change.
        if (impactStatus != status) {

            impactStatus = status
            isEnded = status != Confidence.Pending

            if (isEnded && !isSuppressed) {
                // An ended status is reported as VeryHigh unless it is None, which stays None.
                val eventConfidence =
                    if (status != Confidence.None) Confidence.VeryHigh else Confidence.None

                AppLogger.logger
                    .log("ESPProcessor Potential Crash: ${impactData.uuid} eventConfidence: $eventConfidence")
                onFalsePositive.invoke(impactData.uuid, eventConfidence)
            }

            AppLogger.logger
                .log("ESPProcessor Impact: ${impactData.uuid} Confidence: $status, falsePositiveStatuses: $falsePositiveStatuses")
            // Sent on every change, even while suppressed. The false-positive list is joined with
            // ", ", or passed as null when empty.
            onImpactChanged.invoke(
                impactData.uuid,
                status,
                isEnded,
                if(falsePositiveStatuses.isEmpty()) null else falsePositiveStatuses.joinToString()
            )

            // Cleared after both callbacks, so they run while the history is still in place.
            if (isEnded) {
                buffer.clear()
            }
        }
    }
}
