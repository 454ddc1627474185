/*
 * Serializable record of a required minimum version, a list of excluded versions and an optional
 * recommended version.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class AppVersions(
    val minimumVersion: SemanticVersion,
    val blacklistedVersions: List<SemanticVersion>,
    val recommendedVersion: SemanticVersion?,
)
