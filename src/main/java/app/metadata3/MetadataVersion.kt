/*
 * Decides whether this metadata version can be read by comparing its major.minor against an upper
 * bound. The bound comes from a version derived from the language version, raised to a floor that
 * depends on this instance's strict flag.
 */
package app.metadata3

import app.version.VersionNumber

class MetadataVersion(
    versionArray: IntArray,
    val isStrict: Boolean,
) : VersionNumber(*versionArray) {

    fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        val selfVersion = this
        // Compare against the larger of the given version and the allowed limit.
        val limit = if (isStrict) CURRENT else NEXT_MINOR
        // The limit is used only when it lies above the given version. For example, the non-strict
        // limit 2.0 against a given 1.9 yields 2.0, because 2 > 1.
        val providedVersion = if (
            limit.major > metadataVersionFromLanguageVersion.major ||
            limit.major >= metadataVersionFromLanguageVersion.major &&
            limit.minor > metadataVersionFromLanguageVersion.minor
        ) {
            limit
        } else {
            metadataVersionFromLanguageVersion
        }

        val selfMajor = selfVersion.major
        val selfMinor = selfVersion.minor

        if (selfMajor == 2 && selfMinor == 0 &&
            CURRENT.major == 1 && CURRENT.minor == 8
        ) {
            return true
        }

        // Version 1.0.x and every 0.x version are rejected outright, before any bound check.
        return if (selfMajor == 1 && selfMinor == 0 || selfMajor == 0) {
            false
        } else {
            // Patch numbers are ignored: against a bound of 2.0, self 2.0.5 passes and 2.1.0
            // fails.
            selfMajor < providedVersion.major ||
                selfMajor == providedVersion.major &&
                selfMinor <= providedVersion.minor
        }
    }

    private companion object {
        private val CURRENT = MetadataVersion(intArrayOf(1, 9, 0), false)
        /**
         * With CURRENT at 1.9 this yields 2.0; any other CURRENT has its minor raised by one, so
         * 1.7 would give 1.8.
         */
        private val NEXT_MINOR = if (
            CURRENT.major == 1 && CURRENT.minor == 9
        ) {
            MetadataVersion(intArrayOf(2, 0, 0), false)
        } else {
            MetadataVersion(intArrayOf(CURRENT.major, CURRENT.minor + 1, 0), false)
        }

        private val INVALID = MetadataVersion(IntArray(0), false)
    }
}
