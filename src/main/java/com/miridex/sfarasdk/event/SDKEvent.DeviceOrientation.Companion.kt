/*
 * Maps an integer ordinal to its DeviceOrientation entry; any out-of-range value, such as -1,
 * falls back to the first entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.DeviceOrientation

@Keep
fun DeviceOrientation.Companion.from(type: Int): DeviceOrientation {
    val enum = DeviceOrientation.entries

    return if (type >= 0 && type < enum.size) {
        enum[type]
    } else {
        enum[0]
    }
}
