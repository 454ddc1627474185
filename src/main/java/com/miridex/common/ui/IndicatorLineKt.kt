package com.miridex.common.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

public fun Modifier.drawIndicatorLine(lineWidth: Dp, color: Color): Modifier {
    return this.drawBehind {
        // y sits half the stroke above size.height, so the stroke's lower edge ends there.
        this.drawLine(
            color = color,
            start = Offset(x = 0f, y = size.height - ( this.density * lineWidth.value )/2 ),
            end = Offset(x = size.width, y = size.height - ( this.density * lineWidth.value )/2 ),
            strokeWidth = this.density * lineWidth.value
        )
    }
}
