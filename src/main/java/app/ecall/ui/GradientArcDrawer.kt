/*
 * Draws a half-circle gauge as two arcs over the upper half of a circle. The first is a full
 * 180-degree track painted with brush; the second is a gradient arc starting at startAngle and
 * sweeping progress times fullSweep degrees. gap serves as both the stroke width and the basis of
 * the left inset. The two gradient colours are read from the shared Ref holders each time invoke
 * runs.
 */
package app.ecall.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

class GradientArcDrawer(
    val gap: Float,
    val startColor: Ref.LongRef,
    val endColor: Ref.LongRef,
    val brush: androidx.compose.ui.graphics.SolidColor,
    val startAngle: Float,
    val progress: Float,
    val fullSweep: Float
) : kotlin.Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val drawScope = o as androidx.compose.ui.graphics.drawscope.DrawScope
        val stroke = gap
        // The diameter subtracts one stroke width so that, with the half-stroke offset, the stroke
        // stays inside the width. For example, a 200 px wide canvas with gap 20 gives a 180 px
        // circle starting at x = 10.
        val arcDiameter = drawScope.size.width - stroke
        val colors = listOf(androidx.compose.ui.graphics.Color(startColor.element.toULong()), androidx.compose.ui.graphics.Color(endColor.element.toULong()))
        val gradientBrush = androidx.compose.ui.graphics.Brush.linearGradient(colors, Offset(0.0f, 0.0f), Offset(arcDiameter, 0.0f), androidx.compose.ui.graphics.TileMode.Clamp)
        val halfStroke = stroke / 2
        // Background half circle, then the gradient arc for the current progress
        drawScope.drawArc(brush, -180.0f, 180.0f, false, Offset(halfStroke, 0.0f), Size(arcDiameter, arcDiameter), 1.0f, Stroke(width = stroke, cap = StrokeCap.Round, join = StrokeJoin.Round), null, BlendMode.SrcOver)
        drawScope.drawArc(gradientBrush, startAngle, progress * fullSweep, false, Offset(halfStroke, 0.0f), Size(arcDiameter, arcDiameter), 1.0f, Stroke(width = stroke, cap = StrokeCap.Round, join = StrokeJoin.Round), null, BlendMode.SrcOver)
        return kotlin.Unit
    }
}
