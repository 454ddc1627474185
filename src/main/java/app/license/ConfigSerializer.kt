/*
 * Describes how an SDK licence config maps to kotlinx.serialization elements, and reads and writes
 * it. An eight-element descriptor fixes the element names and indices. deserialize loops over
 * decoded indices into locals, records each seen index in a bit mask, and hands the mask with the
 * values to the SdkLicenseConfig constructor. serialize writes each element only when the format
 * forces defaults or the value differs from the hard-coded default it is compared against.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
package app.license

import app.config.SdkLicenseConfig
import trip.model.EventType
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer as KSer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonNames
import app.license.LicenseFeature as CloseIconBuilder

/**
 * The order of the addElement calls fixes the element indices 0..7. Deserialize, serialize and
 * childSerializers must use the same order.
 */
internal object ConfigSerializer : GeneratedSerializer<SdkLicenseConfig> {
    /**
     * Every element is added with the optional flag true, so a missing key is not a decoding
     * error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.miridex.sfarasdk.sdklicense.Config", this, 8).apply {
            addElement("apiKey", true)
            addElement("endDate", true)
            // "endData" is accepted as an alternative name for "endDate"
            val alternativeNames = JsonNames("endData")
            // pushAnnotation comes before the next addElement call, so the alternative name attaches to
            // "endDate" and not to "pollingFrequency".
            pushAnnotation(alternativeNames)
            addElement("pollingFrequency", true)
            addElement("licenseExpirationWarning", true)
            addElement("eventTypes", true)
            addElement("callCenterCountries", true)
            addElement("features", true)
            addElement("revoked", true)
        }

    /**
     * Entries line up with element indices 0..7. Only apiKey is nullable, and indices 4..6 reuse
     * the same SdkLicenseConfig.serializers entries that deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSer<*>> =
        arrayOf<KSer<*>>(
            String.serializer().nullable,
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            SdkLicenseConfig.serializers[4],
            SdkLicenseConfig.serializers[5],
            SdkLicenseConfig.serializers[6],
            Boolean.serializer(),
        )

    /**
     * Locals start at zero, null or false, not at the defaults that serialize compares against.
     * The bits mask tells the constructor which indices were actually present. For example, input
     * holding only apiKey and revoked gives bits = 0x1 or 0x80 = 0x81.
     */
    override fun deserialize(decoder: Decoder): SdkLicenseConfig {
        val desc = descriptor
        val input = decoder.beginStructure(desc)
        val serializers = SdkLicenseConfig.serializers
        var bits = 0
        var apiKey: String? = null
        var endDate = 0L
        var pollingFrequency = 0L
        var warningThreshold = 0L
        var eventTypes: List<EventType>? = null
        var callCenterCountries: List<String>? = null
        var features: List<CloseIconBuilder>? = null
        var revoked = false
        var done = false

        // -1 ends the loop. Any index outside 0..7 throws UnknownFieldException.
        while (!done) {
            when (val i = input.decodeElementIndex(desc)) {
                -1 -> done = true
                0 -> {
                    // The previous value is passed in so the decoder can merge into it. An
                    // explicit null in the input leaves apiKey null and still sets bit 0x1.
                    apiKey = input.decodeNullableSerializableElement(desc, 0, String.serializer(), apiKey)
                    bits = bits or 0x1
                }
                1 -> {
                    endDate = input.decodeLongElement(desc, 1)
                    bits = bits or 0x2
                }
                2 -> {
                    pollingFrequency = input.decodeLongElement(desc, 2)
                    bits = bits or 0x4
                }
                3 -> {
                    warningThreshold = input.decodeLongElement(desc, 3)
                    bits = bits or 0x8
                }
                4 -> {
                    // The serializer comes from an untyped array, so the result is cast to the
                    // list type here. Indices 5 and 6 do the same.
                    eventTypes = input.decodeSerializableElement(desc, 4, serializers[4], eventTypes) as List<EventType>?
                    bits = bits or 0x10
                }
                5 -> {
                    callCenterCountries = input.decodeSerializableElement(desc, 5, serializers[5], callCenterCountries) as List<String>?
                    bits = bits or 0x20
                }
                6 -> {
                    features = input.decodeSerializableElement(desc, 6, serializers[6], features) as List<CloseIconBuilder>?
                    bits = bits or 0x40
                }
                7 -> {
                    revoked = input.decodeBooleanElement(desc, 7)
                    bits = bits or 0x80
                }
                else -> throw UnknownFieldException(i)
            }
        }

        // endStructure runs only after the loop has seen -1, so the decoder finishes the whole
        // object before the config is built.
        input.endStructure(desc)
        return SdkLicenseConfig(
            bits,
            apiKey,
            endDate,
            pollingFrequency,
            warningThreshold,
            eventTypes,
            callCenterCountries,
            features,
            revoked,
        )
    }

    override fun serialize(encoder: Encoder, value: SdkLicenseConfig) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        val serializers = SdkLicenseConfig.serializers
        // A field is written only when shouldEncodeElementDefault forces it or the value differs from its
        // default. A config that differs only in apiKey emits just element 0. These defaults must
        // match LicenseManager's initial config, or omitted fields come back with different
        // values.
        if (output.shouldEncodeElementDefault(desc, 0) || value.apiKey != null) {
            output.encodeNullableSerializableElement(desc, 0, String.serializer(), value.apiKey)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.endDate != 0L) {
            output.encodeLongElement(desc, 1, value.endDate)
        }
        // 180000L is the pollingFrequency that LicenseManager starts with. A config with 60000
        // writes element 2, while one with 180000 omits it.
        if (output.shouldEncodeElementDefault(desc, 2) || value.pollingFrequency != 180000L) {
            output.encodeLongElement(desc, 2, value.pollingFrequency)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.licenseExpirationWarning != 0L) {
            output.encodeLongElement(desc, 3, value.licenseExpirationWarning)
        }
        // List equality compares elements in order, so [CAR_MODE_ENDED, CAR_MODE_STARTED] differs
        // from the default and is written.
        if (output.shouldEncodeElementDefault(desc, 4) || value.eventTypes != listOf(EventType.CAR_MODE_STARTED, EventType.CAR_MODE_ENDED)) {
            output.encodeSerializableElement(desc, 4, serializers[4], value.eventTypes)
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.callCenterCountries != emptyList<String>()) {
            output.encodeSerializableElement(desc, 5, serializers[5], value.callCenterCountries)
        }
        if (output.shouldEncodeElementDefault(desc, 6) || value.features != listOf(CloseIconBuilder.SIMULATED_EVENTS)) {
            output.encodeSerializableElement(desc, 6, serializers[6], value.features)
        }
        // revoked is written only when true, unless defaults are forced.
        if (output.shouldEncodeElementDefault(desc, 7) || value.revoked) {
            output.encodeBooleanElement(desc, 7, value.revoked)
        }
        output.endStructure(desc)
    }

    /**
     * SdkLicenseConfig has no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<KSer<*>> = EMPTY_SERIALIZER_ARRAY
}
