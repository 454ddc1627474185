package com.miridex.common.ui

import androidx.compose.ui.Modifier
import K4.d7_2
import androidx.compose.ui.draw.drawBehind

@JvmName("drawIndicatorLine-H2RKhps")
public fun Modifier.drawIndicatorLine(lineWidth: Float, color: Long): Modifier {
    return this.drawBehind {
        // y sits half the stroke above Q0.e.b(b()), so the stroke's lower edge ends there.
        this.H(
            color = color,
            start = d7_2.a(x = 0f, y = Q0.e.b(this.b()) - ( this.a() * lineWidth )/2 ),
            end = d7_2.a(x = Q0.e.d(this.b()), y = Q0.e.b(this.b()) - ( this.a() * lineWidth )/2 ),
            strokeWidth = this.a() * lineWidth
        )
    }
}
