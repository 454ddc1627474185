/*
 * Serializes SensorLog as a two-element structure: a required string header at index 0, and a
 * required rawSensors element at index 1 whose serializer is taken from
 * SensorLog.childSerializers. Decoding accepts the elements in any order, records which ones
 * arrived in a bit mask and passes that mask to the SensorLog constructor. Encoding writes header
 * and then rawSensors.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package quaveza

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import sensorlog.SensorLog

@OptIn(InternalSerializationApi::class)
public object QuaveZaSerializer : GeneratedSerializer<SensorLog> {
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.miridex.sfarasdk.quaveza.QuaveZa", this, 2).apply {
      addElement("header", isOptional = false)
      addElement("rawSensors", isOptional = false)
    }

  override fun childSerializers(): Array<KSerializer<*>> {
    // Positions match the element indexes 0 and 1 declared in the descriptor.
    return arrayOf<KSerializer<*>>(String.serializer(), SensorLog.childSerializers[1])
  }

  @Suppress("UNCHECKED_CAST")
  public override fun deserialize(decoder: Decoder): SensorLog {
    val descriptor = this.descriptor
    val compositeDecoder = decoder.beginStructure(descriptor)
    val childSerializers = SensorLog.childSerializers
    // Bit 0 marks header and bit 1 marks rawSensors, so input with both elements gives 3 and input
    // with only header gives 1; the mask is passed to SensorLog as seen1.
    var bitMask0 = 0
    var header: String? = null
    var rawSensors: List<*>? = null
    var done = false
    while (!done) {
      // Loops until the decoder returns -1 for the end of the structure; any index other than 0 or
      // 1 throws UnknownFieldException.
      val idx = compositeDecoder.decodeElementIndex(descriptor)
      when (idx) {
        0 -> {
          header = compositeDecoder.decodeStringElement(descriptor, 0)
          bitMask0 = bitMask0 or 0b1
        }
        1 -> {
          // Passing the earlier value lets the decoder treat a repeated rawSensors element with
          // the previous result as its previous value.
          rawSensors = compositeDecoder.decodeSerializableElement(descriptor, 1,
              childSerializers[1] as KSerializer<List<*>?>, rawSensors)
          bitMask0 = bitMask0 or 0b10
        }
        -1 -> done = true
        else -> throw UnknownFieldException(idx)
      }
    }
    // Closes the structure opened by beginStructure before the object is built from the collected
    // values.
    compositeDecoder.endStructure(descriptor)
    return SensorLog(
      header = header,
      rawSensors = rawSensors,
      seen1 = bitMask0
    )
  }

  @Suppress("UNCHECKED_CAST")
  public override fun serialize(encoder: Encoder, `value`: SensorLog) {
    val descriptor = this.descriptor
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, `value`.header)
    compositeOutput.encodeSerializableElement(descriptor, 1,
        SensorLog.childSerializers[1] as KSerializer<Any?>, `value`.rawSensors)
    compositeOutput.endStructure(descriptor)
  }

  /**
   * SensorLog has no type parameters, so there are no parameter serializers to supply.
   */
  public override fun typeParametersSerializers(): Array<KSerializer<*>> {
    return emptyArray<KSerializer<*>>()
  }
}
