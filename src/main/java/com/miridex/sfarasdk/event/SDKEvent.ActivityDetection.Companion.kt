/*
 * Maps an integer ordinal to its ActivityDetection entry; any out-of-range value, such as -1,
 * falls back to the first entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.ActivityDetection

@Keep
fun ActivityDetection.Companion.from(type: Int): ActivityDetection {
    val enum = ActivityDetection.entries

    return if (type >= 0 && type < enum.size) {
        enum[type]
    } else {
        enum[0]
    }
}
