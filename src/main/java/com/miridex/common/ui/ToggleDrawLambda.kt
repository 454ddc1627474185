package com.miridex.common.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ToggleDrawLambda(val kind: Int, val flag: Boolean) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            // Kind 0 applies switch semantics, and any other kind treats p1 as a draw scope.
            0 -> return applySwitchSemantics(flag, p1 as SemanticsPropertyReceiver)
            else -> {
                val invalidationPoint: DrawScope = p1 as DrawScope
                // When flag is set, an extra line is drawn at 0.3 times density, before the line that
                // is always drawn.
                if (flag) {
                    invalidationPoint.drawLine(
                        Color(4286348412L),
                        Offset(
                            x = 0f,
                            y = invalidationPoint.density * 0.3f
                        ),
                        Offset(
                            x = invalidationPoint.size.width,
                            y = invalidationPoint.density * 0.3f
                        ),
                        strokeWidth = invalidationPoint.density * 0.3f
                    )
                }
                // This line is always drawn. y is raised by half the stroke so its lower edge
                // meets size.height.
                invalidationPoint.drawLine(
                    Color(4286348412L),
                    Offset(
                        x = 0f,
                        y = invalidationPoint.size.height - ( invalidationPoint.density * 0.3f )/2
                    ),
                    Offset(
                        x = invalidationPoint.size.width,
                        y = invalidationPoint.size.height - ( invalidationPoint.density * 0.3f )/2
                    ),
                    strokeWidth = invalidationPoint.density * 0.3f
                )
                return Unit
            }
        }
    }
}
