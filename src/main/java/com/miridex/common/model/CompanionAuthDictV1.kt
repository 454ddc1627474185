/*
 * Serializable auth payload with the same fields as CompanionAuthDict, except that fleets are
 * typed as CompanionFleetV1.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionAuthDictV1(
    val appContext: CompanionAppContext,
    val privateId: String,
    val roles: List<CompanionRole>,
    val fleets: List<CompanionFleetV1>,
)
