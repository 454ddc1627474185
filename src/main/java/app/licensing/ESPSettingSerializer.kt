package app.licensing

import M4.T_2

import app.serialization.F_2
import app.serialization.O_2
import app.serialization.Q_2
import app.serialization.e
import app.serialization.p_2
import app.serialization.y_2

import com.miridex.sfarasdk.licensing.ESPSetting

import hb.a_2

import jb.f_2

import kb.c_2
import kb.d_2

/**
 * Element indices 0 to 18 follow the order of the k() calls below. childSerializers, the
 * deserialize branches and ESPSetting.writeSelf must use the same order, or fields get swapped.
 */
object ESPSettingSerializer : y_2<ESPSetting> {
    /**
     * 19 is the element count. Every element is flagged true, so any of them may be missing from
     * input and then keeps its starting value.
     */
    override val descriptor: f_2 = Q_2("com.miridex.sfarasdk.licensing.ESPSetting", ESPSettingSerializer, 19).apply {
        k("enabled", true)
        k("speedBandMin", true)
        k("speedBandMax", true)
        k("decelerationFromImpactTimeMax", true)
        k("decelerationFromImpactDistanceMax", true)
        k("decelerationFromImpactPathDistanceMax", true)
        k("restFromImpactTimeMax", true)
        k("restFromImpactDistanceMax", true)
        k("restFromImpactPathDistanceMax", true)
        k("parkingFromImpactTimeMax", true)
        k("parkingFromImpactDistanceMax", true)
        k("parkingFromImpactPathDistanceMax", true)
        k("parkingFromRestDistanceMax", true)
        k("parkingFromRestPathDistanceMax", true)
        k("maxDistanceFromParkingDistanceMax", true)
        k("maxDistanceFromParkingPathDistanceMax", true)
        k("maxSpeedAfterRest", true)
        k("averageSpeedAfterRestWindowInSeconds", true)
        k("averageSpeedAfterRest", true)
    }

    override fun serialize(encoder: d_2, value: ESPSetting) {
        // The begin and end calls bracket writeSelf; output.c must come after the last field.
        val output = encoder.a(descriptor)
        ESPSetting.writeSelf(value, output, descriptor)
        output.c(descriptor)
    }

    override fun typeParametersSerializers(): Array<a_2<*>> = O_2.b

    override fun childSerializers(): Array<a_2<*>> {
        val doubleSerializer = p_2.a
        // Index 0 is the plain boolean and index 17 is the only Int field; every other entry
        // decodes into a Double?.
        return arrayOf(
            e.a,
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(doubleSerializer),
            T_2.a(F_2.a),
            T_2.a(doubleSerializer)
        )
    }

    override fun deserialize(decoder: c_2): ESPSetting {
        val input = decoder.a(descriptor)
        // Absent fields keep these starting values: false for enabled, null for the rest.
        var enabled = false
        var speedBandMin: Double? = null
        var speedBandMax: Double? = null
        var decelerationFromImpactTimeMax: Double? = null
        var decelerationFromImpactDistanceMax: Double? = null
        var decelerationFromImpactPathDistanceMax: Double? = null
        var restFromImpactTimeMax: Double? = null
        var restFromImpactDistanceMax: Double? = null
        var restFromImpactPathDistanceMax: Double? = null
        var parkingFromImpactTimeMax: Double? = null
        var parkingFromImpactDistanceMax: Double? = null
        var parkingFromImpactPathDistanceMax: Double? = null
        var parkingFromRestDistanceMax: Double? = null
        var parkingFromRestPathDistanceMax: Double? = null
        var maxDistanceFromParkingDistanceMax: Double? = null
        var maxDistanceFromParkingPathDistanceMax: Double? = null
        var maxSpeedAfterRest: Double? = null
        var averageSpeedAfterRestWindowInSeconds: Int? = null
        var averageSpeedAfterRest: Double? = null
        var seen = 0
        
        var reading = true
        while (reading) {
            // -1 ends the loop, and any index outside 0 to 18 throws hb.e instead of being
            // skipped.
            val index = input.v(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> enabled = input.p(descriptor, 0)
                1 -> speedBandMin = input.h(descriptor, 1, p_2.a, speedBandMin) as Double?
                2 -> speedBandMax = input.h(descriptor, 2, p_2.a, speedBandMax) as Double?
                3 -> decelerationFromImpactTimeMax = input.h(descriptor, 3, p_2.a, decelerationFromImpactTimeMax) as Double?
                4 -> decelerationFromImpactDistanceMax = input.h(descriptor, 4, p_2.a, decelerationFromImpactDistanceMax) as Double?
                5 -> decelerationFromImpactPathDistanceMax = input.h(descriptor, 5, p_2.a, decelerationFromImpactPathDistanceMax) as Double?
                6 -> restFromImpactTimeMax = input.h(descriptor, 6, p_2.a, restFromImpactTimeMax) as Double?
                7 -> restFromImpactDistanceMax = input.h(descriptor, 7, p_2.a, restFromImpactDistanceMax) as Double?
                8 -> restFromImpactPathDistanceMax = input.h(descriptor, 8, p_2.a, restFromImpactPathDistanceMax) as Double?
                9 -> parkingFromImpactTimeMax = input.h(descriptor, 9, p_2.a, parkingFromImpactTimeMax) as Double?
                10 -> parkingFromImpactDistanceMax = input.h(descriptor, 10, p_2.a, parkingFromImpactDistanceMax) as Double?
                11 -> parkingFromImpactPathDistanceMax = input.h(descriptor, 11, p_2.a, parkingFromImpactPathDistanceMax) as Double?
                12 -> parkingFromRestDistanceMax = input.h(descriptor, 12, p_2.a, parkingFromRestDistanceMax) as Double?
                13 -> parkingFromRestPathDistanceMax = input.h(descriptor, 13, p_2.a, parkingFromRestPathDistanceMax) as Double?
                14 -> maxDistanceFromParkingDistanceMax = input.h(descriptor, 14, p_2.a, maxDistanceFromParkingDistanceMax) as Double?
                15 -> maxDistanceFromParkingPathDistanceMax = input.h(descriptor, 15, p_2.a, maxDistanceFromParkingPathDistanceMax) as Double?
                16 -> maxSpeedAfterRest = input.h(descriptor, 16, p_2.a, maxSpeedAfterRest) as Double?
                17 -> averageSpeedAfterRestWindowInSeconds = input.h(descriptor, 17, F_2.a, averageSpeedAfterRestWindowInSeconds) as Int?
                18 -> averageSpeedAfterRest = input.h(descriptor, 18, p_2.a, averageSpeedAfterRest) as Double?
                else -> throw hb.e(index)
            }
            // One bit per decoded element index records which fields were present
            if (index != -1) {
                // Indices stop at 18, so the shift fits in an Int. For example, enabled and
                // speedBandMax present give 1 or 4 = 5.
                seen = seen or (1 shl index)
            }
        }
        
        // The structure is closed only after the loop has read every element.
        input.c(descriptor)
        // seen goes first with the field values, and the last argument is always null here.
        return ESPSetting(
            seen,
            enabled,
            speedBandMin,
            speedBandMax,
            decelerationFromImpactTimeMax,
            decelerationFromImpactDistanceMax,
            decelerationFromImpactPathDistanceMax,
            restFromImpactTimeMax,
            restFromImpactDistanceMax,
            restFromImpactPathDistanceMax,
            parkingFromImpactTimeMax,
            parkingFromImpactDistanceMax,
            parkingFromImpactPathDistanceMax,
            parkingFromRestDistanceMax,
            parkingFromRestPathDistanceMax,
            maxDistanceFromParkingDistanceMax,
            maxDistanceFromParkingPathDistanceMax,
            maxSpeedAfterRest,
            averageSpeedAfterRestWindowInSeconds,
            averageSpeedAfterRest,
            null
        )
    }
}
