/*
 * Stateless helpers on the companion object: a transport/save-mode filter, night-mode detection
 * that feeds a logo picker, decimal rounding, MIME lookup by file extension, and hex color parsing
 * that falls back to black.
 */
package com.miridex.common.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.webkit.MimeTypeMap
import kotlin.math.round
import trip.model.SaveMode
import trip.model.TransportMode

class CommonUtils {
    companion object {
        /**
         * Evaluates to 2,592,000 (30 × 24 × 3600).
         */
        const val trip_editable_timeout = 30 * 24 * 3600

        /**
         * True for Local or Cloud only when the mode is Car, and for Manual or None with any mode;
         * every other pairing is false.
         */
        fun shouldHandleEventBasedOnMOT(type: TransportMode, origin: SaveMode): Boolean {
            return (origin == SaveMode.Local && type == TransportMode.Car) ||
                (origin == SaveMode.Cloud && type == TransportMode.Car) ||
                origin == SaveMode.Manual || origin == SaveMode.None
        }

        fun isDarkMode(context: Context): Boolean {
            val uiMode = context.resources.configuration.uiMode
            val systemNightMode = uiMode and Configuration.UI_MODE_NIGHT_MASK
            val darkMode = systemNightMode == Configuration.UI_MODE_NIGHT_YES
            return darkMode
        }

        /**
         * Dark mode tries fleetLogoDark then customerLogoDark, light mode fleetLogo then
         * customerLogo; neither falls back to the other mode's keys, so null comes back when its
         * two keys are missing.
         */
        fun resolveFleetLogo(isDarkMode: Boolean, logos: Map<String, Drawable?>): Drawable? {
            return if (isDarkMode && logos["fleetLogoDark"] != null) {
                logos["fleetLogoDark"]
            } else if (isDarkMode && logos["customerLogoDark"] != null) {
                logos["customerLogoDark"]
            } else if (!isDarkMode && logos["fleetLogo"] != null) {
                logos["fleetLogo"]
            } else if (!isDarkMode && logos["customerLogo"] != null) {
                logos["customerLogo"]
            } else {
                null
            }
        }

        fun roundToDecimal(value: Double, decimals: Int): Double {
            var multiplier = 1.0.toDouble()
            repeat(decimals) { multiplier *= 10 }
            // round() sends halves to the even neighbour: 0.125 with 2 decimals gives 12.5,
            // rounded to 12, so 0.12.
            return round(value * multiplier) / multiplier
        }

        fun mimetypeFromFile(fileName: String): String {
            // With no dot the whole name serves as the extension; unknown extensions give
            // application/octet-stream.
            return MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName.substringAfterLast('.', fileName))
                ?: "application/octet-stream"
        }

        fun getColorByColorCode(code: String): Int {
            return tryColorParsing(code)
        }

        /**
         * Only '#' followed by 6 or 8 characters is parsed; "#FFF" or a parse failure returns
         * black.
         */
        fun tryColorParsing(hex: String): Int {
            var color = Color.parseColor("#000000")
            if (hex.startsWith("#")) {
                if (hex.length == 7 || hex.length == 9) {
                    color = try {
                        Color.parseColor(hex)
                    } catch (e: Exception) {
                        color
                    }
                }
            }
            return color
        }
    }
}
