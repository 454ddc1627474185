/*
 * Builds the map data for one trip when run as a DisposableEffect body. It picks the route events,
 * orders them by time and turns them into polyline positions. It then builds a from marker, a to
 * marker and one marker for each selected trip event. Results leave only through the onMarkers and
 * onPositions callbacks, and nothing is kept between runs. preferEnd and mediumDates decide which
 * event kinds feed the line and the markers, and mediumDates also adds crash details to some
 * snippets.
 */
package app.map.marker

import android.content.Context
import android.graphics.Color
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import trip.model.EventType
import kotlinx.datetime.toJavaInstant as toInstant
import app.trip3.EventTypeGroups
import app.trip3.eventTypeFromOrdinal
import app.trip3.eventTypeLabel
import com.google.android.gms.maps.model.LatLng
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.common.utils.SpeedDistanceUtils
import com.miridex.common.utils.toString
import com.miridex.graphql.model.UserTrip
import java.time.format.FormatStyle
import kotlin.math.roundToInt

/**
 * The type is a function of DisposableEffectScope, so an instance can be passed straight to
 * DisposableEffect, and each run rebuilds everything from the constructor values.
 */
class TripMarkerBuilder(
    val trip: UserTrip?,
    val preferEnd: Boolean,
    val onMarkers: (List<CmsMarker>) -> Unit,
    val context: Context,
    val mediumDates: Boolean,
    val speedUnit: SpeedDistanceUnit,
    val markerColor: String,
    val defaultColor: String,
    val onPositions: (List<LatLng>) -> Unit,
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * Returns an empty dispose handler, so leaving composition releases nothing. When trip or its
     * events are null, neither callback fires.
     */
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        trip?.let { trip ->
            val tripEvents = trip.events ?: return@let
            // Events of each kind that carry non-zero coordinates
            val availableEvents = tripEvents.filter {
                // Coordinates are read longitude first and latitude second, and an event with
                // either value exactly 0.0 is left off the line.
                it.eventType == 17 &&
                    it.location.coordinates[0] != 0.0 &&
                    it.location.coordinates[1] != 0.0
            }
            // This is the second candidate source for the line, filtered the same way but by a
            // different event type.
            val endEvents = tripEvents.filter {
                it.eventType == 32 &&
                    it.location.coordinates[0] != 0.0 &&
                    it.location.coordinates[1] != 0.0
            }
            // With preferEnd, endEvents are used when there are any. Otherwise availableEvents win
            // whenever they are non-empty, and endEvents are the last resort, possibly empty. For
            // example, preferEnd true with no end events and three available events gives a
            // three-point line from the available events.
            val lineSource = when {
                preferEnd && endEvents.isNotEmpty() -> endEvents
                !preferEnd && availableEvents.isNotEmpty() -> availableEvents
                availableEvents.isNotEmpty() -> availableEvents
                else -> endEvents
            }
            // Sorting with EventTimeComparator puts the line in time order, so positions.first()
            // and positions.last() below are its earliest and latest points.
            val sorted = lineSource.sortedWith(EventTimeComparator())
            val positions = sorted.map { ev ->
                LatLng(ev.location.coordinates[1], ev.location.coordinates[0])
            }
            val composedEvents = mutableListOf<CmsMarker>()
            val events = trip.events.orEmpty()
            // With no positions no markers are built, yet onMarkers still receives an empty list.
            if (events.isNotEmpty() && positions.isNotEmpty()) {
                // Date format
                val formatter = if (mediumDates) FormatStyle.MEDIUM else FormatStyle.SHORT
                val tripStart = events.firstOrNull {
                    it.eventType == 36 ||
                    it.eventType == 19
                }
                val tripEnd = events.firstOrNull {
                    it.eventType == 39 ||
                        it.eventType == 20
                }
                // When no matching start or end event exists, the first or last event in list
                // order supplies the time shown.
                val startEv = tripStart ?: events.first()
                val endEv = tripEnd ?: events.last()
                val startTime = startEv.timestamp.toInstant().toString(context, timeStyle = formatter)
                val endTime = endEv.timestamp.toInstant().toString(context, timeStyle = formatter)

                // In preferEnd mode the from marker sits on the start event itself; otherwise it
                // sits on the first line point.
                val emergencyLatLng = if (preferEnd && tripStart != null) {
                    LatLng(tripStart.location.coordinates[1], tripStart.location.coordinates[0])
                } else {
                    positions.first()
                }

                val endLatLng = if (preferEnd && tripEnd != null) {
                    LatLng(tripEnd.location.coordinates[1], tripEnd.location.coordinates[0])
                } else {
                    positions.last()
                }

                // The street is preferred over the city for the label text.
                val fromLabel = trip.tripOrigin.street ?: trip.tripOrigin.city

                val toLabel = trip.tripDestination.street ?: trip.tripDestination.city

                // Both endpoint markers use markerColor and zIndex 2, so they draw above the event
                // markers at zIndex 1.
                composedEvents.add(
                    CmsMarker(
                        emergencyLatLng,
                        context.getString(R.string.from),
                        createMarkerIcon(context, Color.parseColor(markerColor)),
                        "$fromLabel\n$startTime",
                        2f
                    )
                )
                composedEvents.add(
                    CmsMarker(
                        endLatLng,
                        context.getString(R.string.to),
                        createMarkerIcon(context, Color.parseColor(markerColor)),
                        "$toLabel\n$endTime",
                        2f
                    )
                )

                // Event icons along the trip path
                val eventList = if (preferEnd) { events.filter { it.eventType == 33 } } else {
                    // Outside preferEnd, mediumDates chooses the extended set of driving event
                    // types over the basic set.
                    events.filter {
                        if (mediumDates) EventTypeGroups.extendedDrivingEvents.contains(eventTypeFromOrdinal(it.eventType))
                        else {
                            EventTypeGroups.drivingEvents.contains(eventTypeFromOrdinal(it.eventType))
                        }
                    }
                }

                // Type-28 events stay unless their crashSeverity is negative, with null counted as
                // 0.0. When neither preferEnd nor mediumDates is set, the list passes through
                // unfiltered.
                val filteredList = when (preferEnd) {
                    true -> eventList.filter { it.eventType != 28 || (it.crashSeverity ?: 0.0) >= 0.0 }
                    else -> if (mediumDates) eventList.filter { it.eventType != 28 || (it.crashSeverity ?: 0.0) >= 0.0 } else eventList
                }
                filteredList.forEach { ev ->
                    val eventType = eventTypeFromOrdinal(ev.eventType)
                    val typeLabel = eventTypeLabel(context, eventType)
                    val evLatLng = LatLng(ev.location.coordinates[1], ev.location.coordinates[0])

                    val decisionResult = ev.crashConfidence
                    val decision = ev.crashSeverity

                    // Branches are tried in order, so a crashConfidence of 1 makes a
                    // CRASH_DECISION grey whatever its severity. Severities match only on exact
                    // values, so a severity of 0.25 falls through to defaultColor.
                    val selectedColor = when {
                        eventType == EventType.CRASH_DECISION && decisionResult != null && decisionResult == 1 -> "#7C7C7C" // CRASH_DECISION: Grey

                        eventType == EventType.CRASH_DECISION && decision == 0.toDouble() -> "#FFB600" // CRASH_DECISION: LOW = Yellow

                        eventType == EventType.CRASH_DECISION && decision == 0.5 -> "#FF6600" // CRASH_DECISION: MODERATE = Orange

                        eventType == EventType.CRASH_DECISION && decision == 1.toDouble() -> "#FFCF0C11" // CRASH_DECISION: HIGH = Red

                        else -> defaultColor
                    }

                    // Color.parseColor reads both the six-digit and the eight-digit hex forms
                    // chosen above.
                    val bitmap = createMarkerIcon(context, Color.parseColor(selectedColor))
                    // Base snippet with time
                    var snippet = ev.timestamp.toInstant().toString(context, timeStyle = formatter)

                    // Check if medium dates mode is enabled
                    if (mediumDates) {

                        // Only type-28 events in mediumDates mode get the longer snippet, with
                        // severity text, decision text and speed details placed above the time.
                        if (ev.eventType == 28) {
                            val severityLevel = ev.crashSeverity // 0=LOW, 1=HIGH, 0.5=MODERATE

                            // Get human-readable severity text
                            val severityText = context.getString(
                                when (severityLevel) {
                                    // Any severity other than exactly 1.0 or 0.5, null included,
                                    // reads as low.
                                    1.toDouble() -> R.string.accident_high //high
                                    0.5 -> R.string.accident_moderate//Mid
                                    else -> R.string.accident_low//Low
                                }
                            )
                            // Any crashConfidence outside 2 to 6, null included, falls back to the
                            // last string.
                            val decisionText = context.getString(
                                when (decisionResult) {
                                    6 -> R.string.accident_decision_untriggered                  // 6
                                    5 -> R.string.accident_decision_no_crash                     // 5
                                    4 -> R.string.accident_decision_length_0_count_1_backtostay  // 4
                                    3 -> R.string.accident_decision_length_gt_0_count_gt_1       // 3
                                    2 -> R.string.accident_decision_waiting_for_decision              // 2
                                    else -> R.string.accident_decision_length_gt_0_count_lte_1   // 1 (or unknown)
                                }
                            )

                            // This rounds to one decimal: a speed of 12.345 becomes 123.45, then
                            // 123, then 12.3.
                            val roundedSpeed = (ev.speed * 10.0).roundToInt() / 10.0
                            // eventInfoLong receives the speed formatted in speedUnit and the
                            // rounded raw speed followed by the degree string.
                            val details = String.format(
                                context.getString(R.string.eventInfoLong),
                                SpeedDistanceUtils.formatSpeed(context, speedUnit, ev.speed),
                                "$roundedSpeed " + context.getString(R.string.degree)
                            )
                            snippet = "$severityText\n$decisionText\n$details\n$snippet"
                        }
                    }
                    composedEvents.add(CmsMarker(evLatLng, typeLabel, bitmap, snippet, 1f))
                }
            }
            // Notify with all markers and the line positions
            onMarkers(composedEvents)
            // onPositions gets the sorted line points even when no markers were built.
            onPositions(positions)
        }
        return scope.onDispose { }
    }
}
