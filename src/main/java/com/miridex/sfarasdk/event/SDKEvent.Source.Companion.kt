/*
 * Maps an integer ordinal to its EventSource entry; a negative value or one at or past the entry
 * count returns the first entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.EventSource

@Keep
fun EventSource.Companion.from(type: Int): EventSource {
    val enum = EventSource.entries

    return if (type < 0 || type >= enum.size) {
        enum[0]
    } else {
        enum[type]
    }
}
