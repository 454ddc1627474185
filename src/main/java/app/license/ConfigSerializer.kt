package app.license

import M4.T_2
import app.config.SdkLicenseConfig
import trip.model.EventType
import hb.a_2 as KSer
import kb.c_2
import kb.d_2
import app.serialization.J_2
import app.serialization.O_2
import app.serialization.Q_2
import app.serialization.d0_2
import app.serialization.y_2

/**
 * The order of the k calls fixes the element indices 0..7. Deserialize, serialize and
 * childSerializers must use the same order.
 */
internal object ConfigSerializer : y_2<SdkLicenseConfig> {
    override val descriptor: Q_2 =
        Q_2("com.miridex.sfarasdk.sdklicense.Config", this, 8).apply {
            k("apiKey", true)
            k("endDate", true)
            // "endData" is accepted as an alternative name for "endDate"
            val alternativeNames = AlternativeNamesAnnotation(arrayOf("endData"))
            // The index is read before the next k call, so the alternative name attaches to
            // "endDate" and not to "pollingFrequency".
            val index = d
            var annotations = f[index]
            if (annotations == null) {
                annotations = ArrayList<Any?>(1)
                f[d] = annotations
            }
            annotations.add(alternativeNames)
            k("pollingFrequency", true)
            k("licenseExpirationWarning", true)
            k("eventTypes", true)
            k("callCenterCountries", true)
            k("features", true)
            k("revoked", true)
        }

    /**
     * Entries follow the descriptor indices. Entry 0 wraps the apiKey serializer, which suits its
     * nullable field.
     */
    override fun childSerializers(): Array<KSer<*>> =
        arrayOf<KSer<*>>(
            T_2.a(d0_2.a),
            J_2.a,
            J_2.a,
            J_2.a,
            SdkLicenseConfig.serializers[4],
            SdkLicenseConfig.serializers[5],
            SdkLicenseConfig.serializers[6],
            lb.e.a,
        )

    override fun deserialize(decoder: c_2): SdkLicenseConfig {
        val desc = descriptor
        val input = decoder.a(desc)
        val serializers = SdkLicenseConfig.serializers
        // Each decoded field sets its bit. For example, input holding only apiKey and revoked
        // yields 0x81. The constructor receives this record of which fields were present.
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

        // -1 ends the loop. Any index outside 0..7 throws hb.e.
        while (!done) {
            when (val i = input.v(desc)) {
                -1 -> done = true
                0 -> {
                    apiKey = input.h(desc, 0, d0_2.a, apiKey)
                    bits = bits or 0x1
                }
                1 -> {
                    endDate = input.o(desc, 1)
                    bits = bits or 0x2
                }
                2 -> {
                    pollingFrequency = input.o(desc, 2)
                    bits = bits or 0x4
                }
                3 -> {
                    warningThreshold = input.o(desc, 3)
                    bits = bits or 0x8
                }
                4 -> {
                    eventTypes = input.u(desc, 4, serializers[4], eventTypes)
                    bits = bits or 0x10
                }
                5 -> {
                    callCenterCountries = input.u(desc, 5, serializers[5], callCenterCountries)
                    bits = bits or 0x20
                }
                6 -> {
                    features = input.u(desc, 6, serializers[6], features)
                    bits = bits or 0x40
                }
                7 -> {
                    revoked = input.p(desc, 7)
                    bits = bits or 0x80
                }
                else -> throw hb.e(i)
            }
        }

        // The structure must be ended after the loop and before the result is built.
        input.c(desc)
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

    override fun serialize(encoder: d_2, value: SdkLicenseConfig) {
        val desc = descriptor
        val output = encoder.a(desc)
        val serializers = SdkLicenseConfig.serializers
        // A field is written only when output.f(desc) forces it or the value differs from its
        // default. A config that differs only in apiKey emits just element 0. These defaults must
        // match LicenseManager's initial config, or omitted fields come back with different
        // values.
        if (output.f(desc) || value.apiKey != null) {
            output.n(desc, 0, d0_2.a, value.apiKey)
        }
        if (output.f(desc) || value.endDate != 0L) {
            (output as nb.y_2).x(desc, 1, value.endDate)
        }
        // 180000 is the pollingFrequency default, so that value is never written unless forced.
        if (output.f(desc) || value.pollingFrequency != 180000L) {
            (output as nb.y_2).x(desc, 2, value.pollingFrequency)
        }
        if (output.f(desc) || value.licenseExpirationWarning != 0L) {
            (output as nb.y_2).x(desc, 3, value.licenseExpirationWarning)
        }
        if (output.f(desc) || value.eventTypes != listOf(EventType.CAR_MODE_STARTED, EventType.CAR_MODE_ENDED)) {
            (output as nb.y_2).y(desc, 4, serializers[4], value.eventTypes)
        }
        if (output.f(desc) || value.callCenterCountries != emptyList<String>()) {
            (output as nb.y_2).y(desc, 5, serializers[5], value.callCenterCountries)
        }
        if (output.f(desc) || value.features != listOf(CloseIconBuilder.SIMULATED_EVENTS)) {
            (output as nb.y_2).y(desc, 6, serializers[6], value.features)
        }
        // revoked is written only when it is true, because false is the default.
        if (output.f(desc) || value.revoked) {
            (output as nb.y_2).s(desc, 7, value.revoked)
        }
        output.c(desc)
    }

    override fun typeParametersSerializers(): Array<KSer<*>> = O_2.b
}
