/*
 * Holds one user's trip as immutable values and implements Apollo's Fragment.Data, so it can serve
 * as GraphQL fragment data. Nested classes carry the trip's origin and destination places,
 * per-type event counts, and event entries that pair a __typename with EventDetails.
 */
package com.miridex.graphql.fragment

import com.apollographql.apollo.api.Fragment
import datetime.DateValue

/**
 * eventCounts is non-null while events and emergencyEvents may be null, so callers must tell a
 * missing list apart from an empty one.
 */
data class UserTripWithEventsDetails(
	val version: Int,
	val userId: String,
	val tripUuid: String,
	val fleets: List<String>,

	val startTime: DateValue?,
	val endTime: DateValue?,

	val tripOrigin: TripOrigin?,
	val tripDestination: TripDestination?,

	val duration: Double,
	val score: Double,
	val distance: Double,

	val localSpeedingAboveTenPercent: Int,
	val localSpeedingAboveFifteenPercent: Int,
	val localSpeedingAboveTwentyPercent: Int,
	val globalSpeedingCount: Int,

	val topSpeed: Double,
	val averageSpeed: Double,

	val incognito: Boolean,
	val nonScorable: Boolean,

	val eventCounts: List<EventCount>,

	val events: List<Event>?,

	val installationHash: String?,
	val aiNst: Int?,

	val emergencyEvents: List<EmergencyEvent>?,

	) : Fragment.Data {

	data class TripOrigin(
		val city: String,
		val country: String,
		val street: String?,
		val state: String?,
	)

	data class TripDestination(
		val city: String,
		val country: String,

		val street: String?,
		val state: String?,
	)

	/**
	 * Pairs an integer event type code with a count for that type.
	 */
	data class EventCount(
		val eventType: Int,
		val eventCount: Int,
	)

	data class Event(
		val __typename: String,
		val eventDetails: EventDetails,
	)

	data class EmergencyEvent(
		val __typename: String,
		val eventDetails: EventDetails,
	)
}
