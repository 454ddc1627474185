/*
 * Maps an integer ordinal to its Acknowledgement entry; any out-of-range value, such as -1, falls
 * back to the first entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.Acknowledgement

@Keep
fun Acknowledgement.Companion.from(type: Int): Acknowledgement {
    val enum = Acknowledgement.entries

    return if (type >= 0 && type < enum.size) {
        enum[type]
    } else {
        enum[0]
    }
}
