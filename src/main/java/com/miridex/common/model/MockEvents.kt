package com.miridex.common.model

import trip.model.EventType

/**
 * The sample event counts of the trip list's preview row (TripListViewModel's `tripItems`).
 */
fun getMockEvents(): List<EventCountItem> = listOf(
    EventCountItem("Hard brake", EventType.HARD_BRAKE, "2", 2),
    EventCountItem("Rapid acceleration", EventType.RAPID_ACCELERATION, "1", 1),
)
