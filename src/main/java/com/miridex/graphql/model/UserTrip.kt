/*
 * Turns GraphQL trip fragments into the serializable UserTrip model. Each fromGQLObject overload
 * reads one fragment type, fills a fallback for a missing start time and an unmatched AI value,
 * rebuilds places, dates and event counts, and maps nested event fragments through the shared
 * private eventFromGQLObject helper. The overload taking UserTripWithEventsDetails fills events
 * and leaves emergencyEvents unset, while the UserTripDetails overload fills emergencyEvents and
 * sets events to null. Many fields are var, so callers can still change a trip built here.
 */
package com.miridex.graphql.model

import datetime.DateValue
import datetime.fromEpochMillis
import datetime.toEpochMillis
import com.miridex.common.model.AiNst
import com.miridex.graphql.fragment.EventDetails
import com.miridex.graphql.fragment.UserTripDetails
import com.miridex.graphql.fragment.UserTripWithEventsDetails
import java.time.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both factories pass origin and destination explicitly, so the street "-" defaults apply only
 * when a caller builds a UserTrip without naming those places.
 */
@Serializable
class UserTrip(
    var userId: String,
    var tripUuid: String,
    var fleets: List<String>,
    val startTime: DateValue,
    var endTime: DateValue? = null,
    val duration: Double? = null,
    val score: Double? = null,
    val distance: Double? = null,
    val tripOrigin: Place = Place(street = "-"),
    var tripDestination: Place = Place(street = "-"),
    val topSpeed: Double? = null,
    val averageSpeed: Double? = null,
    var incognito: Boolean = false,
    var nonScorable: Boolean = false,
    var eventCounts: List<EventCount>? = null,
    var events: List<Event>? = null,
    val version: Int,
    var aiNst: AiNst? = null,

    @SerialName("")
    val emergencyEvents: List<Event>? = null,
) {

    companion object {
        /**
         * Copies an event fragment field by field. Only two fields change form: the location is
         * rebuilt from its coordinates, and crashConfidence is converted with toInt. Both
         * factories use this for their event lists.
         */
        private fun eventFromGQLObject(event: EventDetails): Event {
            return Event(
                uuid = event.uuid,
                tripUuid = event.tripUuid,
                userId = event.userId,
                timezone = event.timezone,
                timestamp = event.timestamp,
                eventType = event.eventType,
                location = Location(event.location.coordinates),
                crashSeverity = event.crashSeverity,
                severity = event.severity,
                crashConfidence = event.crashConfidence?.toInt(),
                speed = event.speed,
                sensorDataUrl = event.sensorDataUrl,
                mot = event.mot,
                motOrigin = event.motOrigin,
                deviceStatus = event.deviceStatus,
                batteryLevel = event.batteryLevel,
                isCharging = event.isCharging,
                isUsbCharging = event.isUsbCharging,
                isAcCharging = event.isAcCharging,
                isForeground = event.isForeground,
                cpuUsage = event.cpuUsage,
                tripStartTrigger = event.tripStartTrigger,
                activityDetection = event.activityDetection,
                deviceOrientation = event.deviceOrientation
            )
        }

        fun fromGQLObject(t: UserTripWithEventsDetails): UserTrip {
            // When the fragment has no origin, city and street are both passed as null, so the
            // constructor's "-" street default is not used.
            val tripOrigin = Place(city = t.tripOrigin?.city, street = t.tripOrigin?.street)
            val tripDestination = Place(
                city = t.tripDestination?.city, street = t.tripDestination?.street
            )

            // A missing start time becomes the current UTC instant at conversion, so every trip
            // built here has a start. A present start time is rebuilt through its
            // epoch-millisecond value.
            val startTime = t.startTime?.let { DateValue.fromEpochMillis(it.toEpochMillis()) }
                ?: DateValue(Clock.systemUTC().instant())

            // Unlike the start time, a missing end time stays null, with no clock fallback.
            val endTime = t.endTime?.let { DateValue.fromEpochMillis(it.toEpochMillis()) }

            // eventCounts is mapped without a null check, so an empty fragment list gives an empty
            // list here, never null.
            val eventCounts = t.eventCounts.map { it ->
                EventCount(eventType = it.eventType, eventCount = it.eventCount)
            }

            // A null events list stays null, while an empty one maps to an empty list.
            val events = t.events?.map {
                eventFromGQLObject(it.eventDetails)
            }

            // Takes the first enum entry whose value equals the fragment's aiNst. When no entry
            // matches, it falls back to Unknown, so the trip never receives null here despite the
            // nullable type.
            val aiNst: AiNst? = AiNst.entries.firstOrNull { it.value == t.aiNst } ?: AiNst.Unknown
            return UserTrip(
                userId = t.userId,
                tripUuid = t.tripUuid,
                fleets = t.fleets,
                startTime = startTime,
                endTime = endTime,
                duration = t.duration,
                score = t.score,
                distance = t.distance,
                tripOrigin = tripOrigin,
                tripDestination = tripDestination,
                topSpeed = t.topSpeed,
                averageSpeed = t.averageSpeed,
                incognito = t.incognito,
                nonScorable = t.nonScorable,
                eventCounts = eventCounts,
                events = events,
                version = t.version,
                aiNst = aiNst,
            )
        }

        /**
         * Converts the shared fields exactly as the overload above does. It differs only in which
         * event list it fills.
         */
        fun fromGQLObject(t: UserTripDetails): UserTrip {
            val tripOrigin = Place(city = t.tripOrigin?.city, street = t.tripOrigin?.street)
            val tripDestination = Place(
                city = t.tripDestination?.city, street = t.tripDestination?.street
            )

            val startTime = t.startTime?.let { DateValue.fromEpochMillis(it.toEpochMillis()) }
                ?: DateValue(Clock.systemUTC().instant())

            val endTime = t.endTime?.let { DateValue.fromEpochMillis(it.toEpochMillis()) }

            val eventCounts = t.eventCounts.map { it ->
                EventCount(eventType = it.eventType, eventCount = it.eventCount)
            }

            // Uses the same first-match lookup with an Unknown fallback as the other overload.
            val aiNst: AiNst? = AiNst.entries.firstOrNull { it.value == t.aiNst } ?: AiNst.Unknown

            // Emergency events go through the same helper as regular events, and a null list stays
            // null.
            val emergencyEvents = t.emergencyEvents?.map {
                eventFromGQLObject(it.eventDetails)
            }

            // events is set to null explicitly, so a trip from this fragment carries emergency
            // events but never regular events.
            return UserTrip(
                userId = t.userId,
                tripUuid = t.tripUuid,
                fleets = t.fleets,
                startTime = startTime,
                endTime = endTime,
                duration = t.duration,
                score = t.score,
                distance = t.distance,
                tripOrigin = tripOrigin,
                tripDestination = tripDestination,
                topSpeed = t.topSpeed,
                averageSpeed = t.averageSpeed,
                incognito = t.incognito,
                nonScorable = t.nonScorable,
                eventCounts = eventCounts,
                events = null,
                version = t.version,
                aiNst = aiNst,
                emergencyEvents = emergencyEvents
            )
        }
    }
}
