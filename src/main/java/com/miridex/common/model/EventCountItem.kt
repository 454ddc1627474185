/*
 * Event tally carrying both a display string and a raw count; crash fields default to null.
 */
package com.miridex.common.model

import androidx.annotation.Keep
import trip.model.EventType

@Keep
class EventCountItem(
    val eventName: String,
    val eventType: EventType,
    val formattedCount: String,
    val count: Int,
    val crashSeverity: Double? = null,
    val crashConfidence: Int? = null,
)
