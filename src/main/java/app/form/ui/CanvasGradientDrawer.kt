package app.form.ui

import K4.b7_2
import K4.d7_2
import K4.g7_2
import R0.D_2
import kotlin.jvm.internal.Ref

/**
 * Draws a pill-shaped bar from the left edge filled with a gradient from startBrush to endBrush.
 * For example, width 0.4 on a 200px canvas gives an 80px bar. Radius is half the height, so the
 * ends are round.
 */
class CanvasGradientDrawer(private val width: Float, private val startBrush: Ref.LongRef, private val endBrush: Ref.LongRef) : Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Unit> {
    override fun invoke(drawScope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        val canvasWidth = Q0.e.d(drawScope.b())
        val canvasHeight = Q0.e.b(drawScope.b())
        val floatValue = canvasWidth * width
        val colors = listOf(R0.t_2(startBrush.element), R0.t_2(endBrush.element))
        val firstBrush = D_2(d7_2.a(0.0f, 0.0f), d7_2.a(floatValue, canvasHeight), 0, colors)
        val size = g7_2.a(floatValue, canvasHeight)
        val radius = canvasHeight / 2
        T0.d_2.k0(drawScope, firstBrush, 0L, size, b7_2.a(radius, radius), null, 242)
    }
}
