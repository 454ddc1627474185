/*
 * Holds a three-part version number; the companion's parse checks a string against a version
 * pattern, cuts it at the first hyphen and reads up to three dot-separated integers. Missing or
 * unreadable parts become zero, so parse returns a value for any input.
 */
package com.miridex.common.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.regex.Pattern
import logging.AppLogger

/**
 * This module struct represents a semantic version in the form `major.minor.patch`.
 */
@Serializable
class SemanticVersion(val major: Int, val minor: Int, val patch: Int) {
    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    @Keep
    companion object {
        /**
         * Parses a version string into a [SemanticVersion];
         * returns `0.0.0` if [versionString] is not a valid version string.
         */
        fun parse(versionString: String): SemanticVersion {
            val semanticVersionPattern = Pattern.compile("""(?<Major>0|(?:[1-9]\d*))(?:\.(?<Minor>0|(?:[1-9]\d*))(?:\.(?<Patch>0|(?:[1-9]\d*)))?(?:\-(?<PreRelease>[0-9A-Z\.-]+))?(?:\+(?<Meta>[0-9A-Z\.-]+))?)?""")

            // find() accepts a match anywhere in the string, so any input containing a digit
            // passes; only digit-free strings fall back here.
            if (!semanticVersionPattern.matcher(versionString).find()) {
                AppLogger.e("Not valid semantic version $versionString")
                return SemanticVersion(0, 0, 0)
            }

            // Everything after the first hyphen is dropped, e.g. "1.2.3-beta.4" keeps "1.2.3".
            val preComponents = versionString.split(
                "-"
            ) // there is no need to consider 'pre-release' versions
            if (preComponents.isEmpty()) {
                return SemanticVersion(0, 0, 0)
            }
            val components = (
                preComponents[0]
                ).split(
                "."
            )
            // Each part is read on its own: "2.5" gives 2.5.0, and "v1.2" gives 0.2.0 because "v1"
            // does not parse.
            val major = if (components.isNotEmpty()) {
                components[0].toIntOrZero()
            } else {
                0
            }
            val minor = if (components.size > 1) {
                components[1].toIntOrZero()
            } else {
                0
            }
            // A build suffix stays attached to the last part, so "1.2.3+build" yields patch 0.
            val patch = if (components.size > 2) {
                components[2].toIntOrZero()
            } else {
                0
            }
            return SemanticVersion(major, minor, patch)
        }

        /**
         * Non-numeric text and values beyond Int range both raise NumberFormatException and map to
         * 0.
         */
        private fun String.toIntOrZero(): Int {
            return try {
                Integer.parseInt(this)
            } catch (e: NumberFormatException) {
                0
            }
        }
    }
}
