/*
 * Supplies sample TripHolder values built from fixed event lists, and a helper that returns a copy
 * of a trip with aiNstText filled from a string resource. The JvmName makes Java callers see these
 * top-level members on a class named TripHolderKt. The sample values are created once, when that
 * class is initialized.
 */
@file:JvmName("TripHolderKt")

package com.miridex.common.model

import android.content.Context
import trip.model.EventType
import java.util.UUID
import app.trip3.EventTypeGroups
import app.trip3.aiNstTitleRes

val mockEvents = arrayListOf(
    EventCountItem("Rapid Acceleration", EventType.RAPID_ACCELERATION, "x2", 2),
    EventCountItem("Hard Brake", EventType.HARD_BRAKE, "x3", 3),
    EventCountItem("Impact", EventType.IMPACT, "x2", 2)
)

/**
 * UUID.randomUUID runs only once, during initialization, so this trip keeps one id for the whole
 * process but gets a new one on each launch.
 */
val mockDefaultLatestTrip = TripHolder(
    tripUuid = UUID.randomUUID().toString(),
    date = "19 Mar 2021",
    startTime = "10.00",
    expired = false,
    endTime = "13.00",
    startCity = "Hoboken",
    endCity = "Upper East Side",
    startStreet = "Gotham Street",
    endStreet = "Simpsons Road",
    duration = "12min 58sec",
    distance = "12.0 km",
    averageSpeed = "39 km/h",
    topSpeed = "77 km/h",
    events = mockEvents,
    aiNst = AiNst.Unknown,
    fleets = listOf("test-fleet")
)

/**
 * Four entries share EventType.CRASH_DECISION and differ only in label and the two trailing
 * arguments, for example 0.5 with 4 against 0.5 with 1.
 */
private val mockEventsWithCrash = arrayListOf(
    EventCountItem(
        "Med Severity Crash",
        EventType.CRASH_DECISION,
        "1",
        1,
        0.5,
        4
    ),
    EventCountItem(
        "High Severity Crash",
        EventType.CRASH_DECISION,
        "1",
        1,
        1.0,
        4
    ),
    EventCountItem(
        "Low Severity Crash",
        EventType.CRASH_DECISION,
        "1",
        1,
        0.0,
        4
    ),
    EventCountItem(
        "Suppressed Crash",
        EventType.CRASH_DECISION,
        "1",
        1,
        0.5,
        1
    ),
    EventCountItem(
        "Hard Brake",
        EventType.HARD_BRAKE,
        "x3",
        3
    )
)

/**
 * Matches mockDefaultLatestTrip in every field except events and its own random tripUuid.
 */
val mockDefaultLatestTripWithCrash = TripHolder(
    tripUuid = UUID.randomUUID().toString(),
    date = "19 Mar 2021",
    startTime = "10.00",
    expired = false,
    endTime = "13.00",
    startCity = "Hoboken",
    endCity = "Upper East Side",
    startStreet = "Gotham Street",
    endStreet = "Simpsons Road",
    duration = "12min 58sec",
    distance = "12.0 km",
    averageSpeed = "39 km/h",
    topSpeed = "77 km/h",
    events = mockEventsWithCrash,
    aiNst = AiNst.Unknown,
    fleets = listOf("test-fleet")
)

fun tripHolderFrom(context: Context, trip: TripHolder): TripHolder {
    EventTypeGroups.drivingEvents
    // The title is looked up with fixed arguments rather than trip.aiNst, so every trip gets the
    // same aiNstText, and all other fields are copied unchanged.
    return trip.copy(
        aiNstText = aiNstTitleRes(false, true, AiNst.MotApp)?.let {
            // Runs only when aiNstTitleRes returns a resource id; on null, aiNstText is set to
            // null.
            context.getString(
                it
            )
        }
    )
}
