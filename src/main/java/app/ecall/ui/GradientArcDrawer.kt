package app.ecall.ui

import K4.d7_2
import K4.g7_2

import kotlin.jvm.internal.Ref

/**
 * Draws a track arc with brush, then a gradient progress arc over it. Both use a stroke of width
 * gap.
 */
class GradientArcDrawer(
    val gap: Float,
    val startColor: Ref.LongRef,
    val endColor: Ref.LongRef,
    val brush: R0.S_2,
    val startAngle: Float,
    val progress: Float,
    val fullSweep: Float
) : kotlin.Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val drawScope = o as androidx.compose.ui.graphics.drawscope.DrawScope
        val stroke = gap
        // The stroke is subtracted from the size value. For example, 200 with a stroke of 20 gives
        // 180, and both arcs start at x = 10, half the stroke.
        val arcDiameter = Q0.e.d(drawScope.b()) - stroke
        val colors = listOf(R0.t_2(startColor.element), R0.t_2(endColor.element))
        val gradientBrush = R0.D_2(d7_2.a(0.0f, 0.0f), d7_2.a(arcDiameter, 0.0f), 0, colors)
        val halfStroke = stroke / 2
        // Background half circle, then the gradient arc for the current progress
        drawScope.o(brush, -180.0f, 180.0f, d7_2.a(halfStroke, 0.0f), g7_2.a(arcDiameter, arcDiameter), 1.0f, T0.h_2(stroke, 0.0f, 1, 1, 18), null, 3)
        // The sweep scales with progress. Progress 0.5 with fullSweep 180 sweeps 90 from
        // startAngle. The gradient runs horizontally across arcDiameter.
        drawScope.o(gradientBrush, startAngle, progress * fullSweep, d7_2.a(halfStroke, 0.0f), g7_2.a(arcDiameter, arcDiameter), 1.0f, T0.h_2(stroke, 0.0f, 1, 1, 18), null, 3)
        return kotlin.Unit
    }
}
