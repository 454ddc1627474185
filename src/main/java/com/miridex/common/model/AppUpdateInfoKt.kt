@file:JvmName("AppUpdateInfoKt")

package com.miridex.common.model

/**
 * Extension function to check if this version is newer than the provided version.
 */
fun SemanticVersion.isNewerThan(other: SemanticVersion): Boolean {
    // Compares major first, then minor, then patch. For example, 2.0.0 is newer than 1.9.9, and
    // equal versions give false.
    return when {
        this.major > other.major -> true
        this.major == other.major && this.minor > other.minor -> true
        this.major == other.major && this.minor == other.minor && this.patch > other.patch -> true
        else -> false
    }
}

/**
 * Extension function to check if this version is older than the provided version.
 */
fun SemanticVersion.isOlderThan(other: SemanticVersion): Boolean {
    // This mirrors isNewerThan. For any pair, exactly one of isNewerThan, isOlderThan and isEqual
    // is true.
    return when {
        this.major < other.major -> true
        this.major == other.major && this.minor < other.minor -> true
        this.major == other.major && this.minor == other.minor && this.patch < other.patch -> true
        else -> false
    }
}

/**
 * Extension function to check if this version equals the provided version.
 */
fun SemanticVersion.isEqual(other: SemanticVersion): Boolean {
    return this.major == other.major && this.minor == other.minor && this.patch == other.patch
}
