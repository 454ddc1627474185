package app.config

import app.license.ConfigSerializer
import app.license.LicenseFeature
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer
import trip.model.EventType

/**
 * The SDK licence as the licence server sends it (serial name
 * com.miridex.sfarasdk.sdklicense.Config) and as it is stored; read and written by
 * app.license.ConfigSerializer. The defaults are LicenseManager's starting licence.
 */
@Serializable(with = ConfigSerializer::class)
data class SdkLicenseConfig(
    val apiKey: String? = null,
    val endDate: Long = 0L,
    val pollingFrequency: Long = 180000L,
    val licenseExpirationWarning: Long = 0L,
    val eventTypes: List<EventType> = listOf(EventType.CAR_MODE_STARTED, EventType.CAR_MODE_ENDED),
    val callCenterCountries: List<String> = emptyList(),
    val features: List<LicenseFeature> = listOf(LicenseFeature.SIMULATED_EVENTS),
    val revoked: Boolean = false,
) {
    /**
     * Used by ConfigSerializer: bit N of seen is set when element N was read; the others take
     * their defaults.
     */
    constructor(
        seen: Int,
        apiKey: String?,
        endDate: Long,
        pollingFrequency: Long,
        licenseExpirationWarning: Long,
        eventTypes: List<EventType>?,
        callCenterCountries: List<String>?,
        features: List<LicenseFeature>?,
        revoked: Boolean,
    ) : this(
        if (seen and 0x1 != 0) apiKey else null,
        if (seen and 0x2 != 0) endDate else 0L,
        if (seen and 0x4 != 0) pollingFrequency else 180000L,
        if (seen and 0x8 != 0) licenseExpirationWarning else 0L,
        if (seen and 0x10 != 0) eventTypes!! else listOf(EventType.CAR_MODE_STARTED, EventType.CAR_MODE_ENDED),
        if (seen and 0x20 != 0) callCenterCountries!! else emptyList(),
        if (seen and 0x40 != 0) features!! else listOf(LicenseFeature.SIMULATED_EVENTS),
        if (seen and 0x80 != 0) revoked else false,
    )

    companion object {
        /** The element serializers, by element index. */
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any?>> = arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            Long.serializer(),
            Long.serializer(),
            Long.serializer(),
            ListSerializer(serializer<EventType>()),
            ListSerializer(String.serializer()),
            ListSerializer(serializer<LicenseFeature>()),
            Boolean.serializer(),
        ) as Array<KSerializer<Any?>>
    }
}
