/*
 * Converts SDKConfig to and from any kotlinx.serialization format as a structure of 14 optional
 * elements. The descriptor, childSerializers, deserialize and serialize all address elements by
 * the same index, 0 to 13, so adding or reordering a field means changing all four together.
 * deserialize accepts elements in any order, records which ones arrived in a bitmask and lets
 * SDKConfig's constructor fill the rest. serialize leaves out values equal to their defaults
 * unless the format asks for them.
 */
package app.car

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SdkConfigSerializer : GeneratedSerializer<SDKConfig> {
    /**
     * The element count of 14 must equal the number of addElement calls below.
     */
    override val descriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.miridex.sfarasdk.SDKConfig",
        this,
        14
    )

    /**
     * Every element is registered as optional, matching deserialize, which never requires a field.
     */
    init {
        descriptor.addElement("apiEndpoint", true) // 0
        descriptor.addElement("apiKey", true) // 1
        descriptor.addElement("apiSecret", true) // 2
        descriptor.addElement("applicationId", true) // 3
        descriptor.addElement("applicationVersion", true) // 4
        descriptor.addElement("className", true) // 5
        descriptor.addElement("emergencyEventApiEndpoint", true) // 6
        descriptor.addElement("emergencyEventProps", true) // 7
        descriptor.addElement("notificationId", true) // 8
        descriptor.addElement("notificationResourceId", true) // 9
        descriptor.addElement("notificationTitle", true) // 10
        descriptor.addElement("notificationMessage", true) // 11
        descriptor.addElement("notificationChannelName", true) // 12
        descriptor.addElement("notificationChannelDescription", true) // 13
    }

    /**
     * The descriptor gets its element descriptors from this array, so position i must describe
     * element i. Element 7 reuses SDKConfig's own map serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(), // 0 apiEndpoint (string)
        String.serializer(), // 1 apiKey (string)
        String.serializer(), // 2 apiSecret (string)
        String.serializer(), // 3 applicationId (string)
        String.serializer(), // 4 applicationVersion (string)
        String.serializer(), // 5 className (string)
        String.serializer(), // 6 emergencyEventApiEndpoint (string)
        SDKConfig.childSerializers[7], // 7 emergencyEventProps (Map<String, String>)
        Int.serializer(), // 8 notificationId (I32)
        Int.serializer(), // 9 notificationResourceId (I32)
        String.serializer(), // 10 notificationTitle (string)
        String.serializer(), // 11 notificationMessage (string)
        String.serializer(), // 12 notificationChannelName (string)
        String.serializer() // 13 notificationChannelDescription (string)
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): SDKConfig {
        // Every element read sits between beginStructure and endStructure, and endStructure runs
        // only after DECODE_DONE.
        val composite = decoder.beginStructure(descriptor)
        val sdkConfigChildSerializers = SDKConfig.childSerializers
        var apiEndpoint: String? = null
        var apiKey: String? = null
        var apiSecret: String? = null
        var applicationId: String? = null
        var applicationVersion: String? = null
        var className: String? = null
        var emergencyEventApiEndpoint: String? = null
        var emergencyEventProps: HashMap<String, String>? = null
        // These Int values start at 0, but an unread element keeps its bit clear, so SDKConfig's
        // constructor decides its value instead.
        var notificationId = 0
        var notificationResourceId = 0
        var notificationTitle: String? = null
        var notificationMessage: String? = null
        var notificationChannelName: String? = null
        var notificationChannelDescription: String? = null
        // Bit i is set when element i is read. Input holding only apiKey and notificationId ends
        // with 0x002 | 0x100 = 0x102.
        var bitMask = 0
        var shouldContinue = true

        while (shouldContinue) {
            // decodeElementIndex returns DECODE_DONE once no elements remain. A repeated element
            // overwrites the earlier value, and any index outside 0 to 13 throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                DECODE_DONE -> shouldContinue = false
                0 -> {
                    apiEndpoint = composite.decodeStringElement(descriptor, 0) // apiEndpoint
                    bitMask = bitMask or 0x00000001
                }
                1 -> {
                    apiKey = composite.decodeStringElement(descriptor, 1) // apiKey
                    bitMask = bitMask or 0x00000002
                }
                2 -> {
                    apiSecret = composite.decodeStringElement(descriptor, 2) // apiSecret
                    bitMask = bitMask or 0x00000004
                }
                3 -> {
                    applicationId = composite.decodeStringElement(descriptor, 3) // applicationId
                    bitMask = bitMask or 0x00000008
                }
                4 -> {
                    applicationVersion = composite.decodeStringElement(descriptor, 4) // applicationVersion
                    bitMask = bitMask or 0x00000010
                }
                5 -> {
                    className = composite.decodeStringElement(descriptor, 5) // className
                    bitMask = bitMask or 0x00000020
                }
                6 -> {
                    emergencyEventApiEndpoint = composite.decodeStringElement(descriptor, 6) // emergencyEventApiEndpoint
                    bitMask = bitMask or 0x00000040
                }
                7 -> {
                    // The map decoded so far is passed back as the previous value, so a format
                    // that merges can combine a repeated element 7 with it.
                    emergencyEventProps = composite.decodeSerializableElement(
                        descriptor, // emergencyEventProps
                        7,
                        sdkConfigChildSerializers[7] as KSerializer<HashMap<String, String>>,
                        emergencyEventProps
                    )
                    bitMask = bitMask or 0x00000080
                }
                8 -> {
                    notificationId = composite.decodeIntElement(descriptor, 8) // notificationId
                    bitMask = bitMask or 0x00000100
                }
                9 -> {
                    notificationResourceId = composite.decodeIntElement(descriptor, 9) // notificationResourceId
                    bitMask = bitMask or 0x00000200
                }
                10 -> {
                    notificationTitle = composite.decodeStringElement(descriptor, 10) // notificationTitle
                    bitMask = bitMask or 0x00000400
                }
                11 -> {
                    notificationMessage = composite.decodeStringElement(descriptor, 11) // notificationMessage
                    bitMask = bitMask or 0x00000800
                }
                12 -> {
                    notificationChannelName = composite.decodeStringElement(descriptor, 12) // notificationChannelName
                    bitMask = bitMask or 0x00001000
                }
                13 -> {
                    notificationChannelDescription = composite.decodeStringElement(
                        descriptor, // notificationChannelDescription
                        13
                    )
                    bitMask = bitMask or 0x00002000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // The mask of seen fields lets the constructor apply defaults to the missing ones
        return SDKConfig(
            bitMask,
            apiEndpoint,
            apiKey,
            apiSecret,
            applicationId,
            applicationVersion,
            className,
            emergencyEventApiEndpoint,
            emergencyEventProps,
            notificationId,
            notificationResourceId,
            notificationTitle,
            notificationMessage,
            notificationChannelName,
            notificationChannelDescription
        )
    }

    /**
     * Defers to the interface default, since SDKConfig has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    /**
     * An element is written when the format wants defaults or the value differs from the literal
     * in its condition. Each literal has to equal SDKConfig's property default, or a value omitted
     * here would come back from decoding as a different one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: SDKConfig) {
        val composite = encoder.beginStructure(descriptor)
        val sdkConfigChildSerializers = SDKConfig.childSerializers

        // Encode apiEndpoint (index 0)
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.apiEndpoint != "") {
            composite.encodeStringElement(descriptor, 0, value.apiEndpoint)
        }

        // Encode apiKey (index 1)
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.apiKey != "") {
            composite.encodeStringElement(descriptor, 1, value.apiKey)
        }

        // Encode apiSecret (index 2)
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.apiSecret != "") {
            composite.encodeStringElement(descriptor, 2, value.apiSecret)
        }

        // Encode applicationId (index 3)
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.applicationId != "") {
            composite.encodeStringElement(descriptor, 3, value.applicationId)
        }

        // Encode applicationVersion (index 4)
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.applicationVersion != "") {
            composite.encodeStringElement(descriptor, 4, value.applicationVersion)
        }

        // Encode className (index 5)
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.className != "") {
            composite.encodeStringElement(descriptor, 5, value.className)
        }

        // Encode emergencyEventApiEndpoint (index 6)
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.emergencyEventApiEndpoint != "") {
            composite.encodeStringElement(descriptor, 6, value.emergencyEventApiEndpoint)
        }

        // Encode emergencyEventProps (index 7)
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.emergencyEventProps != HashMap<String, String>()) {
            composite.encodeSerializableElement(
                descriptor,
                7,
                sdkConfigChildSerializers[7] as KSerializer<HashMap<String, String>>,
                value.emergencyEventProps
            )
        }

        // Encode notificationId (index 8)
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.notificationId != 1001) {
            composite.encodeIntElement(descriptor, 8, value.notificationId)
        }

        // Encode notificationResourceId (index 9)
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.notificationResourceId != 0) {
            composite.encodeIntElement(descriptor, 9, value.notificationResourceId)
        }

        // Encode notificationTitle (index 10)
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.notificationTitle != "Contoso Companion") {
            composite.encodeStringElement(descriptor, 10, value.notificationTitle)
        }

        // Encode notificationMessage (index 11)
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.notificationMessage != "Contoso Companion is active") {
            composite.encodeStringElement(descriptor, 11, value.notificationMessage)
        }

        // Encode notificationChannelName (index 12)
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.notificationChannelName != "Contoso Companion") {
            composite.encodeStringElement(descriptor, 12, value.notificationChannelName)
        }

        // Encode notificationChannelDescription (index 13)
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.notificationChannelDescription != "Contoso Companion") {
            composite.encodeStringElement(descriptor, 13, value.notificationChannelDescription)
        }

        composite.endStructure(descriptor)
    }
}
