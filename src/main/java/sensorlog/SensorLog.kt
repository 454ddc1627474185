@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package sensorlog

import app.sensor.events.RawSensorsSerializer
import app.sensordata.SensorSample
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException
import quaveza.QuaveZaSerializer

/**
 * The sensor log of an impact (QuaveZa): a header naming the event and the analysed samples around
 * it, as the SDK stores it for upload (the event's sensorDataUrl).
 */
@Serializable(with = QuaveZaSerializer::class)
class SensorLog(val header: String, val rawSensors: List<SensorSample>) {
    /** The form QuaveZaSerializer builds with: bits 0 and 1 of seen1 mark the two elements read. */
    @Suppress("UNCHECKED_CAST")
    constructor(header: String?, rawSensors: List<*>?, seen1: Int) : this(
        kotlin.run {
            if (seen1 and 3 != 3) throwMissingFieldException(seen1, 3, QuaveZaSerializer.descriptor)
            header!!
        },
        rawSensors as List<SensorSample>,
    )

    companion object {
        val childSerializers: Array<KSerializer<*>> = arrayOf(String.serializer(), ListSerializer(RawSensorsSerializer))
    }
}
