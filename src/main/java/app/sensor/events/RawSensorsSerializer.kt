/*
 * Converts SensorSample to and from a kotlinx.serialization structure of 25 optional elements:
 * seven float arrays of motion and orientation readings, then pressure, location, activity, time
 * and screen fields. The descriptor fixes each element's name and index. childSerializers lists
 * the matching serializers in the same index order, and serialize and deserialize both address
 * elements by those indices, so all four must change together. Scalars equal to zero or false are
 * skipped on output unless the format asks for defaults, and missing elements are filled with the
 * same zero defaults on input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sensor.events

import app.sensordata.SensorSample
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The descriptor class and serializer interface used here come from the library's
 * kotlinx.serialization.internal package, which needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
object RawSensorsSerializer : GeneratedSerializer<SensorSample> {
    /**
     * Element indices follow the addElement order, from linearAccValues at 0 to screenOnStatus at
     * 24, and the 25 passed here must equal that count. The serial name, not the Kotlin class
     * name, is what formats record for this type.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.miridex.salsdk.sensors.RawSensors", this, 25).apply {
        // The true flag marks each element optional, so input may omit any of them and deserialize
        // falls back to that element's zero default.
        addElement("linearAccValues", true)
        addElement("magnetometerValues", true)
        addElement("gyroscopeValues", true)
        addElement("orientationValues", true)
        addElement("rawMagValues", true)
        addElement("accelerometerValues", true)
        addElement("accEnu", true)
        addElement("speedAccuracy", true)
        addElement("barometricPressure", true)
        addElement("pressureTimestamp", true)
        addElement("locationTimestamp", true)
        addElement("latitude", true)
        addElement("longitude", true)
        addElement("altitude", true)
        addElement("horizontalAccuracy", true)
        addElement("verticalAccuracy", true)
        addElement("speed", true)
        addElement("bearing", true)
        addElement("bearingAccuracy", true)
        addElement("activity", true)
        addElement("activityConfidence", true)
        addElement("timestamp", true)
        addElement("systemTime", true)
        addElement("speedingThreshold", true)
        addElement("screenOnStatus", true)
    }
    
    /**
     * Index-aligned with the descriptor: 0 to 6 are float arrays, 7 Float speedAccuracy, 8 to 15
     * Double, 16 Float speed, 17 and 18 Double, 19 and 20 Int, 21 Double, 22 Long, 23 Double, 24
     * Boolean. The encode and decode calls below use the same type for each index, so a type
     * change must be made in all three places.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(FloatArraySerializer(), FloatArraySerializer(), FloatArraySerializer(), FloatArraySerializer(), FloatArraySerializer(), FloatArraySerializer(), FloatArraySerializer(), Float.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Double.serializer(), Float.serializer(), Double.serializer(), Double.serializer(), Int.serializer(), Int.serializer(), Double.serializer(), Long.serializer(), Double.serializer(), Boolean.serializer())
    
    /**
     * Writes elements in index order. Each element is written when the format asks for defaults
     * through shouldEncodeElementDefault, or when the value differs from its zero default.
     * Skipping loses nothing, because deserialize restores that same zero when an element is
     * absent.
     */
    override fun serialize(encoder: Encoder, value: SensorSample) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        // arrays are compared by reference here, so they are always encoded
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.linearAccValues != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 0, FloatArraySerializer(), value.linearAccValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.magnetometerValues != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 1, FloatArraySerializer(), value.magnetometerValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.gyroscopeValues != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 2, FloatArraySerializer(), value.gyroscopeValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.orientationValues != floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 3, FloatArraySerializer(), value.orientationValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.rawMagValues != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 4, FloatArraySerializer(), value.rawMagValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.accelerometerValues != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 5, FloatArraySerializer(), value.accelerometerValues)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.accEnu != floatArrayOf(0.0f, 0.0f, 0.0f)) {
            compositeOutput.encodeSerializableElement(descriptor, 6, FloatArraySerializer(), value.accEnu)
        }
        // compareTo on the primitive uses total ordering: -0.0f compares below 0.0f and NaN above
        // it, so both are written and survive a round trip, while a plain 0.0f is skipped. The
        // Double fields below follow the same rule.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.speedAccuracy.compareTo(0.0f) != 0) {
            compositeOutput.encodeFloatElement(descriptor, 7, value.speedAccuracy)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.barometricPressure.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 8, value.barometricPressure)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.pressureTimestamp.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 9, value.pressureTimestamp)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.locationTimestamp.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 10, value.locationTimestamp)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || value.latitude.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 11, value.latitude)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || value.longitude.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 12, value.longitude)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || value.altitude.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 13, value.altitude)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || value.horizontalAccuracy.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 14, value.horizontalAccuracy)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || value.verticalAccuracy.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 15, value.verticalAccuracy)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || value.speed.compareTo(0.0f) != 0) {
            compositeOutput.encodeFloatElement(descriptor, 16, value.speed)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || value.bearing.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 17, value.bearing)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || value.bearingAccuracy.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 18, value.bearingAccuracy)
        }
        // Int and Long fields compare directly, so 0 and 0L are the values that get skipped.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 19) || value.activity != 0) {
            compositeOutput.encodeIntElement(descriptor, 19, value.activity)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 20) || value.activityConfidence != 0) {
            compositeOutput.encodeIntElement(descriptor, 20, value.activityConfidence)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 21) || value.timestamp.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 21, value.timestamp)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 22) || value.systemTime != 0L) {
            compositeOutput.encodeLongElement(descriptor, 22, value.systemTime)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 23) || value.speedingThreshold.compareTo(0.0) != 0) {
            compositeOutput.encodeDoubleElement(descriptor, 23, value.speedingThreshold)
        }
        // A Boolean is written only when true unless defaults are requested, so false is what an
        // absent element means.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 24) || value.screenOnStatus) {
            compositeOutput.encodeBooleanElement(descriptor, 24, value.screenOnStatus)
        }
        // Pairs with beginStructure above and lets the format close the structure.
        compositeOutput.endStructure(descriptor)
    }
    
    /**
     * Locals start at the zero defaults that serialize skips. Each element read overwrites its
     * local, so elements may arrive in any order and a repeated index keeps its last value.
     */
    override fun deserialize(decoder: Decoder): SensorSample {
        val beginStructure = decoder.beginStructure(descriptor)
        var speed = 0f
        var screenOnStatus = false
        var systemTime = 0L
        var activity = 0
        var speedAccuracy = 0f
        var barometricPressure = 0.0
        var pressureTimestamp = 0.0
        var locationTimestamp = 0.0
        // Array locals stay null until read, so a null after the loop means the element was
        // absent.
        var linearAccValues: FloatArray? = null
        var magnetometerValues: FloatArray? = null
        var gyroscopeValues: FloatArray? = null
        var orientationValues: FloatArray? = null
        var rawMagValues: FloatArray? = null
        var accelerometerValues: FloatArray? = null
        var accEnu: FloatArray? = null
        var latitude = 0.0
        var longitude = 0.0
        var altitude = 0.0
        var horizontalAccuracy = 0.0
        var verticalAccuracy = 0.0
        var bearing = 0.0
        var bearingAccuracy = 0.0
        var timestamp = 0.0
        var speedingThreshold = 0.0
        var activityConfidence = 0
        var shouldContinue = true
        while (shouldContinue) {
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop. Any index the descriptor lacks
            // falls to the else branch and fails with UnknownFieldException.
            when (val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    // If this index already appeared, the earlier array is passed in as the
                    // previous value.
                    linearAccValues = beginStructure.decodeSerializableElement(descriptor, 0, FloatArraySerializer(), linearAccValues)
                }
                1 -> {
                    magnetometerValues = beginStructure.decodeSerializableElement(descriptor, 1, FloatArraySerializer(), magnetometerValues)
                }
                2 -> {
                    gyroscopeValues = beginStructure.decodeSerializableElement(descriptor, 2, FloatArraySerializer(), gyroscopeValues)
                }
                3 -> {
                    orientationValues = beginStructure.decodeSerializableElement(descriptor, 3, FloatArraySerializer(), orientationValues)
                }
                4 -> {
                    rawMagValues = beginStructure.decodeSerializableElement(descriptor, 4, FloatArraySerializer(), rawMagValues)
                }
                5 -> {
                    accelerometerValues = beginStructure.decodeSerializableElement(descriptor, 5, FloatArraySerializer(), accelerometerValues)
                }
                6 -> {
                    accEnu = beginStructure.decodeSerializableElement(descriptor, 6, FloatArraySerializer(), accEnu)
                }
                7 -> {
                    speedAccuracy = beginStructure.decodeFloatElement(descriptor, 7)
                }
                8 -> {
                    barometricPressure = beginStructure.decodeDoubleElement(descriptor, 8)
                }
                9 -> {
                    pressureTimestamp = beginStructure.decodeDoubleElement(descriptor, 9)
                }
                10 -> {
                    locationTimestamp = beginStructure.decodeDoubleElement(descriptor, 10)
                }
                11 -> {
                    latitude = beginStructure.decodeDoubleElement(descriptor, 11)
                }
                12 -> {
                    longitude = beginStructure.decodeDoubleElement(descriptor, 12)
                }
                13 -> {
                    altitude = beginStructure.decodeDoubleElement(descriptor, 13)
                }
                14 -> {
                    horizontalAccuracy = beginStructure.decodeDoubleElement(descriptor, 14)
                }
                15 -> {
                    verticalAccuracy = beginStructure.decodeDoubleElement(descriptor, 15)
                }
                16 -> {
                    speed = beginStructure.decodeFloatElement(descriptor, 16)
                }
                17 -> {
                    bearing = beginStructure.decodeDoubleElement(descriptor, 17)
                }
                18 -> {
                    bearingAccuracy = beginStructure.decodeDoubleElement(descriptor, 18)
                }
                19 -> {
                    activity = beginStructure.decodeIntElement(descriptor, 19)
                }
                20 -> {
                    activityConfidence = beginStructure.decodeIntElement(descriptor, 20)
                }
                21 -> {
                    timestamp = beginStructure.decodeDoubleElement(descriptor, 21)
                }
                22 -> {
                    systemTime = beginStructure.decodeLongElement(descriptor, 22)
                }
                23 -> {
                    speedingThreshold = beginStructure.decodeDoubleElement(descriptor, 23)
                }
                24 -> {
                    screenOnStatus = beginStructure.decodeBooleanElement(descriptor, 24)
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Built with the no-argument constructor and then assigned all 25 properties, so this
        // method's defaults, not SensorSample's own initial values, decide what a missing element
        // becomes. Example: input holding only latitude 52.5 gives latitude 52.5, every other
        // scalar 0 or false, and zero-filled arrays.
        val rawSensors = SensorSample()
        // Absent arrays get fresh zero arrays of length 3, or length 7 for orientationValues, the
        // same shapes serialize compares against.
        rawSensors.linearAccValues = linearAccValues ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.magnetometerValues = magnetometerValues ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.gyroscopeValues = gyroscopeValues ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.orientationValues = orientationValues ?: floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
        rawSensors.rawMagValues = rawMagValues ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.accelerometerValues = accelerometerValues ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.accEnu = accEnu ?: floatArrayOf(0.0f, 0.0f, 0.0f)
        rawSensors.speedAccuracy = speedAccuracy
        rawSensors.barometricPressure = barometricPressure
        rawSensors.pressureTimestamp = pressureTimestamp
        rawSensors.locationTimestamp = locationTimestamp
        rawSensors.latitude = latitude
        rawSensors.longitude = longitude
        rawSensors.altitude = altitude
        rawSensors.horizontalAccuracy = horizontalAccuracy
        rawSensors.verticalAccuracy = verticalAccuracy
        rawSensors.speed = speed
        rawSensors.bearing = bearing
        rawSensors.bearingAccuracy = bearingAccuracy
        rawSensors.activity = activity
        rawSensors.activityConfidence = activityConfidence
        rawSensors.timestamp = timestamp
        rawSensors.systemTime = systemTime
        rawSensors.speedingThreshold = speedingThreshold
        rawSensors.screenOnStatus = screenOnStatus
        return rawSensors
    }
    
    /**
     * Empty because SensorSample takes no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
