/*
 * Holds one trip row already formatted for display: location and time strings, readable duration,
 * distance and speeds, the summed event count with its text, the incognito, non-scorable, expired
 * and highlighted flags, and the arrow placed between the two locations. TripListMapper.tripItem
 * builds it, and it follows a HeaderItem in the list.
 */
package app.pelvatia.ui

import com.miridex.common.model.AiNst
import com.miridex.common.model.EventCountItem

data class TripItem(
    val tripUuid: String,
    val tripStartLocation: String,
    val tripEndLocation: String,
    val startCity: String?,
    val startStreet: String?,
    val endCity: String?,
    val endStreet: String?,
    val tripStartTime: String,
    val tripEndTime: String,
    val eventCount: Int,
    val incognito: Boolean,
    val nonScorable: Boolean,
    val fleets: List<String>,
    val icon: Int?,
    val expired: Boolean,
    val aiNst: AiNst,
    val aiNstText: String?,
    val highlighted: Boolean,
    val duration: String,
    val distance: String,
    val averageSpeed: String,
    val topSpeed: String,
    val events: List<EventCountItem>,
    val eventsRecordedText: String,
    val locationSeparator: String
) : ListItem()
