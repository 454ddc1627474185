/*
 * Maps an integer ordinal to its EventType entry; out-of-range values return EventType.UNKNOWN
 * rather than a positional entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.EventType

@Keep
fun EventType.Companion.from(type: Int): EventType {
    val enum = EventType.entries

    return if (type < 0 || type >= enum.size) {
        EventType.UNKNOWN
    } else {
        enum[type]
    }
}
