/*
 * Maps an integer ordinal to its DispositionCode entry; a negative value or one at or past the
 * entry count returns the first entry.
 */
package com.miridex.sfarasdk.event

import androidx.annotation.Keep
import model.DispositionCode

@Keep
fun DispositionCode.Companion.from(type: Int): DispositionCode {
    val enum = DispositionCode.entries

    return if (type < 0 || type >= enum.size) {
        enum[0]
    } else {
        enum[type]
    }
}
