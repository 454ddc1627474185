/*
 * Chooses between metric and imperial units from the device locale, and converts speeds and
 * heights for display. Speeds arrive in meters per second and are multiplied by a per-unit factor.
 * Heights move between a feet-and-inches text and a meters text using fixed conversion lengths.
 */
package com.miridex.common.utils

import android.content.Context
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import com.miridex.common.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object SpeedDistanceUtils {

    const val km_in_meters = 1000f
    const val mile_in_meters = 1609.34f
    private const val mph_multiplier = 2.237f
    private const val kmh_multiplier = 3.6f
    private const val inchInMeters = 0.0254
    private const val footInMeters = 0.3048

    private fun defaultLocaleIsMetric(): Boolean {
        return when (Locale.getDefault().country) {
            "MM", "LR", "US", "GB" -> {
                false
            }
            else -> {
                true
            }
        }
    }

    fun systemUsesMetric(): Boolean {
        // Below API 28 a fixed list of non-metric countries decides. From 28 on, the ICU
        // measurement system for the default locale must be SI.
        return if (Build.VERSION.SDK_INT < 28) defaultLocaleIsMetric()
        else LocaleData.getMeasurementSystem(
            ULocale.forLocale(Locale.getDefault()),
        ) == LocaleData.MeasurementSystem.SI
    }

    fun getSystemUnit(): SpeedDistanceUnit {
        return if (systemUsesMetric()) {
            SpeedDistanceUnit.KILOMETERS
        } else {
            SpeedDistanceUnit.MILES
        }
    }

    fun convertMetersPerSecTo(speedDistanceUnit: SpeedDistanceUnit, metersPerSecond: Double): Double {
        // E.g. 10 m/s gives 22.37 for MILES and 36 for KILOMETERS.
        return metersPerSecond * when (speedDistanceUnit) {
            SpeedDistanceUnit.MILES -> mph_multiplier
            SpeedDistanceUnit.KILOMETERS -> kmh_multiplier
        }
    }

    fun formatSpeed(context: Context, speedDistanceUnit: SpeedDistanceUnit, speed: Double?): String {
        val unitString = when (speedDistanceUnit) {
            SpeedDistanceUnit.MILES -> context.getString(R.string.mph_unit)
            SpeedDistanceUnit.KILOMETERS -> context.getString(R.string.kmh_unit)
        }
        // A null speed gives a dash joined directly to the unit text, with no number.
        speed ?: return "-$unitString"
        val speedValue = convertMetersPerSecTo(speedDistanceUnit, speed)
        val speedValueString = CommonUtils.roundToDecimal(speedValue, 0).toInt().toString()
        return "$speedValueString $unitString"
    }

    fun feetInchesToMeters(value: String): String {
        // Both a ' and a " must be present; any other text is returned unchanged.
        if (!value.contains("'") || !value.contains("\"")) {
            return value // Return none-feet/inches
        }

        val splitFeetFromInches = value.split("'")
        val feet = splitFeetFromInches[0].trim().toDouble()
        val inches = splitFeetFromInches[1].split("\"")[0].trim().toDouble()
        val asMeters = (feet * footInMeters) + (inches * inchInMeters)
        // Rounding UP to three decimals moves any value away from zero, e.g. a raw 1.7771 becomes
        // 1.778.
        val roundedMeters = BigDecimal(asMeters.toString()).setScale(3, RoundingMode.UP).toDouble()
        return roundedMeters.toString()
    }

    fun metersToFeetInches(value: String): String {
        // The text is parsed with US conventions, so the decimal separator must be a point.
        val myNumber = NumberFormat.getInstance(Locale.US).parse(value)
        val meters = myNumber.toDouble()

        val feet = (meters / footInMeters).toInt()
        // Both parts are truncated, not rounded: 1.8 gives 5 feet with 0.276 m left over, which is
        // 10 inches.
        val inches = ((meters % footInMeters) / inchInMeters).toInt()
        return "$feet' $inches\""
    }

}
