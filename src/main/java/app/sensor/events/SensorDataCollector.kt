/*
 * Single listener that treats accelerometer events and every other event type it receives as a
 * rotation vector. Rotation events refresh a shared rotation matrix, which the accelerometer path
 * uses to turn readings into world-frame acceleration. Each accelerometer event fills the shared
 * sensor record and passes a copy of the derived sample to DetectionProcessor. Once per second of
 * sensor time, it emits the average horizontal magnitude on events. At the same time it writes
 * face-up/face-down and screen orientation results into the device monitor.
 */
package app.sensor.events

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.car.SalHandles
import app.car.SdkSettings as SdkRuntime
import app.sal.types.DetectionConfidence
import app.sal.types.DeviceDetection
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Log2
import timeseries.LongDoublePair
import trip.model.DeviceOrientation
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.math.sqrt

class SensorDataCollector : SensorEventListener {
    companion object {
        /**
         * Resolved once when the companion loads, creating the shared record if needed.
         */
        private val salState = SensorRegistry.salState

        /**
         * Receives the face-up/face-down and orientation results written once per second.
         */
        private val reasonTracker = SdkRuntime.getDeviceMonitor()

        /**
         * Double-checked locking as in SalSensorState: the volatile read skips the lock once set,
         * and the second check inside it prevents a second collector.
         */
        @Volatile
        var instance: SensorDataCollector? = null
        val lock = Any()

        /** The one collector that the sensor hub registers (as SensorCollectors). */
        fun get(): SensorDataCollector =
            instance ?: synchronized(lock) { instance ?: SensorDataCollector().also { instance = it } }
    }

    /**
     * Nothing in this class sets it. While false, rotation events still update rotationMatrix, but
     * attitude is not written.
     */
    var hasRotationVector = false

    /**
     * Row-major 3×3 matrix written only by getRotationMatrixFromVector. It stays all zero until
     * the first non-accelerometer event, so accEnu is zero until then.
     */
    private val rotationMatrix = FloatArray(9)
    /**
     * Yaw, pitch and roll from getOrientation, followed by the four rotation vector components.
     */
    private val attitudeValues = floatArrayOf(-1f, -1f, -1f, -1f, -1f, -1f, -1f)
    private val orientationAngles = floatArrayOf(-1f, -1f, -1f)

    /**
     * Sensor timestamp in ns at the start of the current one-second window. Zero means no window
     * has started yet.
     */
    var lastSampleTime: Long = 0
    /**
     * Horizontal magnitudes gathered since the last window closed. The 100 is only an initial
     * capacity, and the deque grows past it.
     */
    val magnitudes = ArrayDeque<Float>(100)
    /**
     * No replay, 10 buffered slots, and the oldest value is dropped when full. So tryEmit never
     * suspends, and slow collectors lose the oldest averages.
     */
    val events = MutableSharedFlow<LongDoublePair>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        when (sensorEvent.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                val currentTime = System.currentTimeMillis()

                // Multiplying by rotationMatrix maps device axes to Android's world frame of x
                // east, y north and z up, hence the name accEnu.
                val x = sensorEvent.values[0] * rotationMatrix[0] + sensorEvent.values[1] * rotationMatrix[1] + sensorEvent.values[2] * rotationMatrix[2]
                val y = sensorEvent.values[0] * rotationMatrix[3] + sensorEvent.values[1] * rotationMatrix[4] + sensorEvent.values[2] * rotationMatrix[5]
                val z = sensorEvent.values[0] * rotationMatrix[6] + sensorEvent.values[1] * rotationMatrix[7] + sensorEvent.values[2] * rotationMatrix[8]

                // Sign-flipped and in g. A phone lying still face up reads about +9.81 on z,
                // giving about -1.
                val accEnu = floatArrayOf(-x / SensorManager.GRAVITY_EARTH, -y / SensorManager.GRAVITY_EARTH, -z / SensorManager.GRAVITY_EARTH)
                salState.derivedValues.accEnu = accEnu

                val newAcceleration = floatArrayOf(
                    -sensorEvent.values[0] / SensorManager.GRAVITY_EARTH,
                    -sensorEvent.values[1] / SensorManager.GRAVITY_EARTH,
                    -sensorEvent.values[2] / SensorManager.GRAVITY_EARTH
                )

                val timestampNanoseconds: Long = sensorEvent.timestamp

                salState.rawAcceleration!!.x = newAcceleration[0].toDouble()
                salState.rawAcceleration!!.y = newAcceleration[1].toDouble()
                salState.rawAcceleration!!.z =  newAcceleration[2].toDouble()
                salState.derivedValues.accelerometerValues = newAcceleration

                // Example for the conversions below: 1 500 000 000 ns of sensor time becomes 1.5
                // s. Wall-clock milliseconds become seconds the same way, divided by 1000.
                salState.sensorData.systime = currentTime / 1000.0
                salState.sensorData.timestamp = timestampNanoseconds / 1000000000.0

                salState.derivedValues.timestamp = timestampNanoseconds / 1000000000.0
                salState.derivedValues.systemTime = currentTime

                salState.sensorData.screenOn = SalSensorState.reasonTracker.screenOn
                salState.derivedValues.screenOnStatus = SalSensorState.reasonTracker.screenOn

                salState.sensorData.dSpeedingThreshold = SalHandles.speedingThreshold
                salState.derivedValues.speedingThreshold = SalHandles.speedingThreshold

                salState.sensorData.deviceHwDetection = SalSensorState.reasonTracker.deviceActivityInfo
                salState.derivedValues.activity = DeviceDetection.fromValue(SalSensorState.reasonTracker.deviceActivityInfo.deviceHwDetection).value

                // Resolve the confidence enum by its value, trying the matching index first
                val confidence = SalSensorState.reasonTracker.deviceActivityInfo.deviceDetectionConfidence
                val confidences = DetectionConfidence.VALUES
                val detectionConfidence =
                    if (confidence >= 0 && confidence < confidences.size && confidences[confidence].ordinal == confidence) {
                        confidences[confidence]
                    } else {
                        confidences.firstOrNull { it.ordinal == confidence }
                            ?: throw IllegalArgumentException("No enum ${DetectionConfidence::class.java} with value $confidence")
                    }
                salState.derivedValues.activityConfidence = detectionConfidence.ordinal

                // The processor gets a copy of the derived sample, so later field replacements by
                // listeners do not reach it. sensorData and locationData are passed as the live
                // objects.
                DetectionProcessor.processSensorData(salState.derivedValues.copy(), salState.sensorData, salState.locationData!!)

                // Only the east and north parts count. Example: accEnu of (0.3, 0.4, -1) gives
                // 0.5.
                val value = sqrt(accEnu[0] * accEnu[0] + accEnu[1] * accEnu[1])
                magnitudes.add(value)

                // The first accelerometer event opens the first window.
                if (lastSampleTime == 0L) {
                    lastSampleTime = sensorEvent.timestamp
                }
                // The window closes at the first event at least one second of sensor time after it
                // opened. Example: events at 0 s and 1.02 s close it at the second, whose
                // magnitude is included.
                if ((sensorEvent.timestamp - lastSampleTime) / 1000000000.0 >= 1.0) {
                    lastSampleTime = sensorEvent.timestamp

                    // Never empty here, because the current magnitude was just added.
                    val average = magnitudes.average()
                    magnitudes.clear()
                    events.tryEmit(LongDoublePair(currentTime, average))

                    val xRaw = sensorEvent.values[0]
                    val yRaw = sensorEvent.values[1]
                    val zRaw = sensorEvent.values[2]

                    // rotationMatrix[8] is the cosine between device z and world up. A value of 1
                    // gives angle 0 (face up) and -1 gives π (face down). Exactly π/2, as with an
                    // all-zero matrix, leaves previousActivity unchanged.
                    val angle = Math.acos(rotationMatrix[8].toDouble())

                    when {
                        //face up
                        angle < PI / 2 -> reasonTracker.previousActivity = DeviceOrientation.FaceUp

                        //face down
                        angle > PI / 2 -> reasonTracker.previousActivity = DeviceOrientation.FaceDown
                    }

                    val pitch = run {
                        // Pitch is computed only when |z| is at most twice the x-y magnitude.
                        // Otherwise the phone lies nearly flat and pitch is -1.
                        if (4 * (xRaw * xRaw + yRaw * yRaw) >= zRaw * zRaw) {
                            // radians to degrees
                            var pitch = 90 - (atan2(-yRaw.toDouble(), xRaw.toDouble()) * 57.29577951308232).roundToInt()
                            // Wraps the result into 0..359. Example: -90 becomes 270.
                            while (pitch >= 360) pitch = pitch.minus(360)
                            while (pitch < 0) pitch = pitch.plus(360)
                            pitch
                        } else -1
                    }

                    // The flat case of -1 falls to Unknown, and 331..359 wraps back to Vertical.
                    reasonTracker.currentActivity = when (pitch) {
                        in 0..60 -> DeviceOrientation.Vertical
                        in 61..150 -> DeviceOrientation.Horizontal
                        in 151..240 -> DeviceOrientation.ReverseVertical
                        in 241..330 -> DeviceOrientation.ReverseHorizontal
                        in 331..359 -> DeviceOrientation.Vertical
                        else -> DeviceOrientation.Unknown
                    }
                }
            }
            else -> {
                // Any non-accelerometer event lands here. The matrix is updated before the
                // hasRotationVector check so the accelerometer path can use it regardless.
                SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values)

                if (!hasRotationVector) return

                // Yaw, pitch and roll in radians.
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                attitudeValues[0] = orientationAngles[0]
                attitudeValues[1] = orientationAngles[1]
                attitudeValues[2] = orientationAngles[2]
                attitudeValues[3] = sensorEvent.values[0]
                attitudeValues[4] = sensorEvent.values[1]
                attitudeValues[5] = sensorEvent.values[2]
                // The fourth value is the rotation vector's scalar component w.
                attitudeValues[6] = sensorEvent.values[3]

                salState.attitude!!.yaw = attitudeValues[0].toDouble()
                salState.attitude!!.pitch = attitudeValues[1].toDouble()
                salState.attitude!!.roll = attitudeValues[2].toDouble()
                salState.attitude!!.x = attitudeValues[3].toDouble()
                salState.attitude!!.y = attitudeValues[4].toDouble()
                salState.attitude!!.z = attitudeValues[5].toDouble()
                salState.attitude!!.w = attitudeValues[6].toDouble()
                // A new array on each event, as with the other derived fields.
                salState.derivedValues.orientationValues = floatArrayOf(
                    attitudeValues[0],
                    attitudeValues[1],
                    attitudeValues[2],
                    attitudeValues[3],
                    attitudeValues[4],
                    attitudeValues[5],
                    attitudeValues[6]
                )
            }
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int
    ) {
        Log2.debug("a", "Accuracy changed to $accuracy")
    }
}
