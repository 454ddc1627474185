/*
 * Maps an integer ordinal to its Category entry; out-of-range values fall back to the second
 * entry, not the first.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import trip.model.Category

@Keep
fun Category.Companion.from(type: Int): Category {
    val enum = Category.entries

    return if (type >= 0 && type < enum.size) {
        enum[type]
    } else {
        enum[1]
    }
}
