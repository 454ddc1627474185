/*
 * Draws a bar with rounded ends whose length is a fraction of the canvas width, filled with a
 * diagonal gradient between two colours held in mutable refs.
 */
package app.form.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref

class CanvasGradientDrawer(private val width: Float, private val startBrush: Ref.LongRef, private val endBrush: Ref.LongRef) : Function1<androidx.compose.ui.graphics.drawscope.DrawScope, Unit> {
    override fun invoke(drawScope: androidx.compose.ui.graphics.drawscope.DrawScope) {
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        // width is a fraction of the canvas: 0.5 on a 200px canvas gives a 100px bar. The refs are
        // read on every draw, so changing them changes the next frame.
        val floatValue = canvasWidth * width
        val colors = listOf(Color(startBrush.element.toULong()), Color(endBrush.element.toULong()))
        val firstBrush = Brush.linearGradient(colors, Offset(0.0f, 0.0f), Offset(floatValue, canvasHeight))
        val size = Size(floatValue, canvasHeight)
        // Half the height as the corner radius makes both ends fully round; a 40px-tall bar gets
        // 20px corners.
        val radius = canvasHeight / 2
        drawScope.drawRoundRect(firstBrush, Offset.Zero, size, CornerRadius(radius, radius))
    }
}
