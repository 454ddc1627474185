package com.miridex.common.ui

import K4.d7_2
import R0.K_2
import androidx.compose.ui.graphics.drawscope.DrawScope
import q1.v_2

class ToggleDrawLambda(val kind: Int, val flag: Boolean) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            // Kind 0 applies switch semantics, and any other kind treats p1 as a draw scope.
            0 -> return applySwitchSemantics(flag, p1 as v_2)
            else -> {
                val invalidationPoint: DrawScope = p1 as DrawScope
                // When flag is set, an extra line is drawn at 0.3 times a(), before the line that
                // is always drawn.
                if (flag) {
                    invalidationPoint.H(
                        K_2.d(4286348412L),
                        d7_2.a(
                            x = 0f,
                            y = invalidationPoint.a() * 0.3f
                        ),
                        d7_2.a(
                            x = Q0.e.d(invalidationPoint.b()),
                            y = invalidationPoint.a() * 0.3f
                        ),
                        strokeWidth = invalidationPoint.a() * 0.3f
                    )
                }
                // This line is always drawn. y is raised by half the stroke so its lower edge
                // meets Q0.e.b(b()).
                invalidationPoint.H(
                    K_2.d(4286348412L),
                    d7_2.a(
                        x = 0f,
                        y = Q0.e.b(invalidationPoint.b()) - ( invalidationPoint.a() * 0.3f )/2
                    ),
                    d7_2.a(
                        x = Q0.e.d(invalidationPoint.b()),
                        y = Q0.e.b(invalidationPoint.b()) - ( invalidationPoint.a() * 0.3f )/2
                    ),
                    strokeWidth = invalidationPoint.a() * 0.3f
                )
                return Unit
            }
        }
    }
}
