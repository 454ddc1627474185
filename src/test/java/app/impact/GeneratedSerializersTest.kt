/*
 * Decodes and encodes the SDK's Impact and LocationAndActivity, and ESPSetting, through kotlinx
 * Json with their serializers. The tests check that absent elements take defaults, and that
 * encoding gives back exactly the input, with defaults left out. They also check which elements
 * are required. Impact needs more than its uuid, and LocationAndActivity rejects an empty object.
 * ESPSetting decodes an empty object to its defaults.
 */
package app.impact

import app.licensing.ESPSettingSerializer
import com.miridex.sfarasdk.licensing.ESPSetting
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sensor.input.ActivityType
import sensor.input.Impact
import sensor.input.ImpactKind
import sensor.input.ImpactSerializerHolder
import sensor.input.LocationAndActivity
import sensor.input.LocationAndActivitySerializerHolder

/** The hand-written serializers of the SDK's sensor inputs and ESP setting, through Json. */
@RunWith(RobolectricTestRunner::class)
class GeneratedSerializersTest {

    /**
     * The holders return an untyped serializer, so it is cast to the model's type for Json's typed
     * calls.
     */
    @Suppress("UNCHECKED_CAST")
    private val impactSerializer = ImpactSerializerHolder().serializer() as KSerializer<Impact>

    @Suppress("UNCHECKED_CAST")
    private val locationSerializer = LocationAndActivitySerializerHolder().serializer() as KSerializer<LocationAndActivity>

    @Test
    fun impactKeepsDefaultsOfAbsentElementsAndLeavesThemOutAgain() {
        val json = """{"uuid":"u-1","systemTime":5,"speed":12.5,"mot":"Bike"}"""
        val impact = Json.decodeFromString(impactSerializer, json)
        // Only systemTime 5 is in the input, yet 5 appears twice in the expected value, so the
        // third field takes systemTime when absent. Every other absent double becomes -1.0, and
        // mot "Bike" becomes ImpactKind.Bike.
        assertEquals(Impact("u-1", 5, 5, 12.5, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, -1.0, ImpactKind.Bike), impact)
        // Encoding gives back the same string, so default-valued elements are left out and the
        // element order matches the input.
        assertEquals(json, Json.encodeToString(impactSerializer, impact))
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(impactSerializer, """{"uuid":"u-1"}""") }
    }

    @Test
    fun locationAndActivityRoundTrips() {
        val json = """{"systemTime":7,"locationTimestamp":6,"activityType":"Still","smartTripDetection":false}"""
        val sample = Json.decodeFromString(locationSerializer, json)
        assertEquals(LocationAndActivity(7, 6, activityType = ActivityType.Still, smartTripDetection = false), sample)
        assertEquals(json, Json.encodeToString(locationSerializer, sample))
        // An empty object is rejected, so at least one element is required.
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(locationSerializer, "{}") }
    }

    @Test
    fun espSettingRoundTripsWithAbsentLimitsAsNull() {
        val json = """{"enabled":false,"speedBandMax":3.5,"averageSpeedAfterRestWindowInSeconds":30}"""
        val setting = Json.decodeFromString(ESPSettingSerializer, json)
        assertEquals(ESPSetting(enabled = false, speedBandMax = 3.5, averageSpeedAfterRestWindowInSeconds = 30), setting)
        assertEquals(json, Json.encodeToString(ESPSettingSerializer, setting))
        // An empty object decodes to ESPSetting's defaults, unlike the two sensor inputs.
        assertEquals(ESPSetting(), Json.decodeFromString(ESPSettingSerializer, "{}"))
    }
}
