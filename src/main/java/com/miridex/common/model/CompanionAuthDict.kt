/*
 * Serializable auth payload grouping an app context, a private id, a list of roles and a list of
 * fleets.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class CompanionAuthDict(
    val appContext: CompanionAppContext,
    val privateId: String,
    val roles: List<CompanionRole>,
    val fleets: List<CompanionFleet>,
)
