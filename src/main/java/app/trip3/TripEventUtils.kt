/*
 * Turns a trip's event counts and emergency events into labelled EventCountItem lists, and formats
 * counts, distances, durations and trip totals as localized strings. buildEventItems resolves each
 * numeric event type to an EventType by ordinal, then takes its label from eventTypeLabel and its
 * count text from formatEventCount. Device and driver handling types are folded into two general
 * types, both in labels and in eventTypeFromOrdinal, and the emergency counting relies on that
 * folding.
 */
package app.trip3

import android.content.Context
import com.miridex.common.model.AiNst
import com.miridex.common.model.EventCountItem
import com.miridex.common.utils.CommonUtils
import com.miridex.common.utils.SpeedDistanceUnit
import com.miridex.graphql.model.UserTrip
import trip.model.EventType
import java.time.Duration
import app.trip3.EventTypeGroups.deviceHandlingEvents
import app.trip3.EventTypeGroups.driverHandlingEvents
import app.trip3.EventTypeGroups.drivingEvents
import com.miridex.sfarasdk.event.from

/**
 * Works in two modes: with impactMode it converts every recognised event count and keeps only
 * IMPACT items; otherwise it keeps driving events and, when includeEmergency is set, adds
 * emergency items. Null eventCounts or emergencyEvents add nothing, so the result can be empty.
 */
internal fun buildEventItems(
    context: Context,
    trip: UserTrip,
    includeEmergency: Boolean,
    impactMode: Boolean
): ArrayList<EventCountItem> {
    var events = ArrayList<EventCountItem>()
    if (impactMode) {
        trip.eventCounts?.forEach { eventCount ->
            val eventType = EventType.values().firstOrNull { it.ordinal == eventCount.eventType }
            if (eventType != null) {
                events.add(
                    EventCountItem(
                        eventTypeLabel(context, eventType),
                        eventType,
                        formatEventCount(context, eventCount.eventCount),
                        eventCount.eventCount
                    )
                )
            }
        }
    } else {
        trip.eventCounts?.forEach { eventCount ->
            val eventType = EventType.values().firstOrNull { it.ordinal == eventCount.eventType }
            if (eventType != null && eventType in drivingEvents) {
                events.add(
                    EventCountItem(
                        eventTypeLabel(
                            context,
                            when {
                                // Only the label uses the grouped type; the item still carries the
                                // original eventType.
                                eventType in deviceHandlingEvents -> EventType.DEVICE_HANDLING_GENERAL
                                eventType in driverHandlingEvents -> EventType.DEVICE_HANDLING_BY_DRIVER
                                else -> eventType
                            },
                        ),
                        eventType,
                        formatEventCount(context, eventCount.eventCount),
                        eventCount.eventCount
                    )
                )
            }
        }
        if (includeEmergency) {
            trip.emergencyEvents?.forEach { event ->
                val eventType = EventType.from(event.eventType)!!
                val crashSeverity = event.crashSeverity
                val crashConfidence = event.crashConfidence

                // Confidence 1 wins over any severity; otherwise a severity also needs a
                // confidence, and 0.5, 1.0 and other values pick three titles. Example: severity
                // 0.5 with confidence 0 gives the severe-crash-detected title, but with no
                // confidence it gives unknown.
                val label = when {
                    crashConfidence?.toInt() == 1 -> context.getString(R.string.title_event_call_emergency)
                    crashSeverity != null -> when {
                        crashConfidence == null -> context.getString(R.string.unknown)
                        crashSeverity.toDouble() == 0.5 -> context.getString(R.string.title_event_severe_crash_detected)
                        crashSeverity.toDouble() == 1.0 -> context.getString(R.string.title_event_emergency)
                        else -> context.getString(R.string.title_event_severe_emergency_detected)
                    }

                    else -> context.getString(R.string.unknown)
                }
                // Counts over all of the trip's emergency events, comparing grouped types via
                // eventTypeFromOrdinal, which throws if any event's type has no ordinal match.
                // CRASH_DECISION is split further: confidence 1 events are counted together, the
                // rest by equal severity.
                val count = trip.emergencyEvents!!.count {
                    if (eventType == EventType.CRASH_DECISION) {
                        if (crashConfidence != null && crashConfidence == 1) {
                            eventTypeFromOrdinal(it.eventType) == eventType
                                    && it.crashConfidence == 1
                        } else {
                            eventTypeFromOrdinal(it.eventType) == eventType
                                    && it.crashSeverity == crashSeverity
                                    && it.crashConfidence != 1
                        }
                    } else eventTypeFromOrdinal(it.eventType) == eventType
                }
                val eventCountItem = EventCountItem(
                    label,
                    eventType,
                    formatEventCount(context, count),
                    count,
                    event.crashSeverity,
                    event.crashConfidence
                )
                // Nothing is added when an item with the same eventName is already present, so
                // only the first emergency event per name supplies its severity and confidence.
                if (events.none { element -> element.eventName == eventCountItem.eventName }) {
                    events.add(eventCountItem)
                }
            }
        }
    }
    if (impactMode) {
        // The loop already skipped unrecognised types, so this only drops the non-IMPACT items.
        events = events.filter {
            it.eventType == EventType.IMPACT
        } as ArrayList<EventCountItem>
    } else if (includeEmergency) {
        // Event types with ordinals 27 and 33 are left out; ordinal 28 only with a positive crash severity
        events = events.filter {
            when (it.eventType.ordinal) {
                27, 33 -> false
                // A null severity counts as 0.0 and so removes the item.
                28 -> (it.crashSeverity ?: 0.0) > 0.0
                else -> true
            }
        } as ArrayList<EventCountItem>
    }
    return events
}

fun formatEventCount(context: Context, count: Int): String {
    // String.format uses the default locale to fill the count into the title_event_count pattern.
    return String.format(context.getString(R.string.title_event_count), count)
}

fun formatDistance(context: Context, unit: SpeedDistanceUnit, value: Double?): String {
    // The value is read as metres: divided by 1000 or 1609.34 and passed with 1 to roundToDecimal,
    // so 2500.0 in kilometres starts as 2.5. Null shows as "-" inside the unit's string.
    val value = if (value == null) "-" else when (unit) {
        SpeedDistanceUnit.KILOMETERS -> CommonUtils.roundToDecimal(value / 1000f, 1).toString()
        SpeedDistanceUnit.MILES -> CommonUtils.roundToDecimal(value / 1609.34f, 1).toString()
    }
    return when (unit) {
        SpeedDistanceUnit.KILOMETERS -> context.getString(R.string.km, value)
        SpeedDistanceUnit.MILES -> context.getString(R.string.miles, value)
    }
}

fun formatDuration(context: Context, durationSeconds: Long): String {
    val duration = Duration.ofSeconds(durationSeconds)
    // Under an hour shows minutes and zero-padded seconds, otherwise hours and zero-padded
    // leftover minutes with seconds dropped: 125 gives 2 minutes 05 seconds, 3725 gives 1 hour 02
    // minutes.
    return if (duration.toHours() < 1) {
        String.format(
            "%d%s %02d%s",
            duration.toMinutes(), context.getString(R.string.minute),
            duration.seconds - duration.toMinutes() * 60, context.getString(R.string.second)
        )
    } else {
        String.format(
            "%d%s %02d%s",
            duration.toHours(), context.getString(R.string.hour),
            duration.toMinutes() - duration.toHours() * 60, context.getString(R.string.minute)
        )
    }
}

fun eventTypeLabel(context: Context, eventType: EventType): String {
    // Group membership is tested before the specific types, so a grouped type gets a group title;
    // any other unlisted type falls back to humanizeName.
    return when (eventType) {
        in deviceHandlingEvents -> context.getString(R.string.title_device_handling_general)
        in driverHandlingEvents -> context.getString(R.string.title_device_handling_by_driver)
        EventType.RAPID_ACCELERATION -> context.getString(R.string.title_rapid_acceleration)
        EventType.HARD_BRAKE -> context.getString(R.string.title_hard_brake)
        EventType.TRIP_START -> context.getString(R.string.start)
        EventType.TRIP_END -> context.getString(R.string.end)
        EventType.CRASH_DECISION -> context.getString(R.string.title_severe_crash)
        else -> humanizeName(eventType.toString())
    }
}

fun formatTripCountLabel(context: Context, tripCount: Int): String {
    // Zero gives the no-trips text, one the singular formatter, and any other value, negatives
    // included, the plural one.
    return if (tripCount == 0) context.getString(R.string.no_trip_available)
    else if (tripCount == 1) context.getString(R.string.trip_formatter, tripCount.toString())
    else context.getString(R.string.trips_formatter, tripCount.toString())
}

fun eventTypeFromOrdinal(ordinal: Int): EventType {
    // first throws NoSuchElementException when no ordinal matches; a match in either handling
    // group is replaced by that group's general type.
    val candidate = EventType.values().first { it.ordinal == ordinal }
    return when {
        candidate in deviceHandlingEvents ->
            EventType.DEVICE_HANDLING_GENERAL

        candidate in driverHandlingEvents ->
            EventType.DEVICE_HANDLING_BY_DRIVER

        else -> candidate
    }
}

fun aiNstTitleRes(
    isMonolithic: Boolean,
    isHybrid: Boolean,
    aiNst: AiNst
): Int? {
    // Branches are tried in order, so with both flags set the monolithic mapping wins; hybrid
    // VacationSchedule or WorkSchedule, or neither flag, gives null. Example: hybrid only with
    // MotApp gives the location-and-motion title.
    return when {
        isMonolithic && aiNst == AiNst.User ->
            R.string.settings_ai_nst_user

        isMonolithic && aiNst == AiNst.VacationSchedule ->
            R.string.settings_ai_nst_location

        isMonolithic && aiNst == AiNst.WorkSchedule ->
            R.string.settings_ai_nst_location

        isMonolithic && aiNst == AiNst.MotApp ->
            R.string.settings_ai_nst_location

        isMonolithic && aiNst == AiNst.MotPostTripByCloudSuite ->
            R.string.settings_ai_nst_location

        isHybrid && aiNst == AiNst.User ->
            R.string.settings_ai_nst_user_and_location

        isHybrid && aiNst == AiNst.MotApp ->
            R.string.settings_ai_nst_location_and_motion

        isHybrid && aiNst == AiNst.MotPostTripByCloudSuite ->
            R.string.settings_ai_nst_location_and_motion

        else -> null
    }
}

/**
 * Splits on underscores and lowercases each part, so HARD_BRAKE becomes "hard brake".
 */
fun humanizeName(name: String): String =
    name.split('_')
        .joinToString(" ", transform = { it.lowercase() })
