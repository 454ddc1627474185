/*
 * Decodes a licence in the server's JSON shape and checks each field and default, then encodes
 * licences to show that only values differing from the defaults are written and that such text
 * reads back as the same licence.
 */
package app.license

import app.config.SdkLicenseConfig
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import trip.model.EventType

/** The SDK licence as the licence server sends it and the SDK stores it (the SDK prefs' Json). */
class ConfigSerializerTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun readsTheServerLicenceAndKeepsDefaultsForMissingFields() {
        // The server text carries endData rather than endDate; the expected licence below needs it
        // to land in endDate as 5000, and the extra key other is skipped by ignoreUnknownKeys.
        val config = json.decodeFromString(
            SdkLicenseConfig.serializer(),
            """{"apiKey":"k1","endData":5000,"eventTypes":["SOS","TAP_DETECTION"],""" +
                """"features":["PERSONAL_SAFETY"],"revoked":true,"other":1}""",
        )
        assertEquals(
            SdkLicenseConfig(
                apiKey = "k1",
                endDate = 5000L,
                eventTypes = listOf(EventType.SOS, EventType.TAP_DETECTION),
                features = listOf(LicenseFeature.PERSONAL_SAFETY),
                revoked = true,
            ),
            config,
        )
        // pollingFrequency is absent from the text, so it keeps its default of 180000.
        assertEquals(180000L, config.pollingFrequency)
        // ignoreUnknownKeys covers only unknown keys, not unknown enum names, so a feature the
        // enum lacks still fails.
        assertThrows(SerializationException::class.java) {
            json.decodeFromString(SdkLicenseConfig.serializer(), """{"features":["NO_SUCH_FEATURE"]}""")
        }
    }

    @Test
    fun writesOnlyWhatDiffersFromTheStartingLicence() {
        // This Json leaves encodeDefaults off, so a licence made of defaults alone encodes to an
        // empty object.
        assertEquals("{}", json.encodeToString(SdkLicenseConfig.serializer(), SdkLicenseConfig()))
        val config = SdkLicenseConfig(apiKey = "k2", endDate = 7L, revoked = true)
        val text = json.encodeToString(SdkLicenseConfig.serializer(), config)
        assertEquals("""{"apiKey":"k2","endDate":7,"revoked":true}""", text)
        assertEquals(config, json.decodeFromString(SdkLicenseConfig.serializer(), text))
    }
}
