package com.miridex.common.ui

import M4.b6_2
import Oa.j_2
import Oa.l_2
import Oa.s_2
import kotlin.math.max
import y1.A_2

// The selection is packed as start in the high 32 bits and end in the low 32 bits.
fun A_2.filter(regex: j_2, replacement: String? = ""): A_2 {
    // The selection shifts left by the count of removed characters. For example, 10 chars filtered
    // to 7 moves 5..8 to 2..5. Only the start is clamped at zero.
    val lengthBeforeFilter: Int = network.X.length
    val filtered: String = regex.b(network.X, replacement!!)
    return A_2(
        text = filtered,
        selection = b6_2.a(
            max((b shr 32).toInt() - (lengthBeforeFilter - filtered.length), 0),
            (b and 0xffffffffL).toInt() - (lengthBeforeFilter - filtered.length)
        )
    )
}

fun A_2.makeSingleLine(): A_2 {
    // The selection moves back by exactly one however many newlines are removed.
    return if (l_2.p(network.X, "\n", false)) A_2(
        text = s_2.k(network.X, "\n", ""),
        selection = b6_2.a((b shr 32).toInt() - 1, (b and 0xffffffffL).toInt() - 1)
    )
    else this
}
