/*
 * Holds one trip's data as an immutable value that implements Apollo's Fragment.Data, with nested
 * value types for origin, destination, event tallies and emergency events.
 */
package com.miridex.graphql.fragment

import datetime.DateValue
import com.apollographql.apollo.api.Fragment

/**
 * Trip times, places, installationHash, aiNst and emergencyEvents may be null; fleets and
 * eventCounts are non-null but may be empty.
 */
data class UserTripDetails(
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
	val installationHash: String?,
	val aiNst: Int?,
	val emergencyEvents: List<EmergencyEvent>?
) : Fragment.Data {
	data class TripOrigin(
		val city: String,
		val country: String,
		val street: String?,
		val state: String?
	)

	/**
	 * Same fields as TripOrigin but a distinct type, so the two cannot be swapped.
	 */
	data class TripDestination(
		val city: String,
		val country: String,
		val street: String?,
		val state: String?
	)

	/**
	 * Pairs an integer event type with its count.
	 */
	data class EventCount(
		val eventType: Int,
		val eventCount: Int
	)

	/**
	 * __typename carries the GraphQL type name of each entry.
	 */
	data class EmergencyEvent(
		val __typename: String,
		val eventDetails: EventDetails
	)
}
