/*
 * Holds one trip's display data as preformatted strings, plus flags, event counts, an AiNst value
 * and fleet names; changing a field means making a new instance with copy.
 */
package com.miridex.common.model

import androidx.annotation.Keep

@Keep
data class TripHolder(
    val tripUuid: String,
    val date: String,
    val startTime: String,
    val expired: Boolean,
    val endTime: String,
    val startCity: String?,
    val startStreet: String?,
    val endCity: String?,
    val endStreet: String?,
    val duration: String,
    val distance: String,
    val averageSpeed: String,
    val topSpeed: String,
    val incognito: Boolean = false,
    val nonScorable: Boolean = false,
    val events: List<EventCountItem>,
    val aiNst: AiNst,
    val aiNstText: String? = null,
    val fleets: List<String>
)
