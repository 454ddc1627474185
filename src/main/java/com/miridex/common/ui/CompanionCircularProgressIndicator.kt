/*
 * Draws a circular progress ring behind an empty Spacer: an optional full-sweep track arc first,
 * then a progress arc whose sweep is sweepAngle scaled by progress. The progress arc uses
 * indicatorColor if given, else a horizontal gradient whose two colours depend on whether the
 * Material theme is light. The stroke width is turned into pixels during composition, because the
 * conversion reads LocalDensity. Two previews show 60% progress in the light and dark themes.
 */
package com.miridex.common.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme

/**
 * progress is a fraction of sweepAngle; the default startAngle of -89 puts the arc's start near
 * the top, since Compose measures angles clockwise from three o'clock.
 */
@Composable
fun CompanionCircularProgressIndicator(
    modifier: Modifier = Modifier,
    startAngle: Float = -89f,
    sweepAngle: Float = 360f,
    indicatorColor: Brush? = null,
    trackColor: Brush? = null,
    strokeWidth: Dp = 20.dp,
    progress: Float
) {
    val gradientStartColor = Color(if (MaterialTheme.colors.isLight) 0xFF006E88 else 0xFF4AA1F5)
    val gradientEndColor = Color(if (MaterialTheme.colors.isLight) 0xFF479EF8 else 0xFF69DCFF)
    // For example, 20.dp at density 2.0 gives 40 px.
    val strokeWidthPx = strokeWidth.toFloat()
    // For example, the default sweep of 360 with progress 0.6 gives a 216 degree arc.
    val swipeProgress = sweepAngle * progress
    Spacer(modifier.drawBehind {
        // The ring's diameter is the canvas width minus one stroke width, and it is inset by half
        // a stroke, so the stroke stays inside the canvas; for a 200 px width and 40 px stroke
        // that is a 160 px square at offset 20. Only the width is used, so the height does not
        // size the ring.
        val width = size.width - strokeWidthPx
        // The gradient runs from x = 0 to x = width in canvas coordinates, so colour changes left
        // to right whatever the arc's angle.
        val gradientIndicatorColor = Brush.linearGradient(
            colors = listOf(gradientStartColor, gradientEndColor),
            start = Offset(0f, 0f),
            end = Offset(width, 0f)
        )
        // Drawing the track before the indicator lets the indicator paint over it; with no
        // trackColor, no track is drawn.
        if (trackColor != null) {
            val toAbsoluteOffsetX = strokeWidthPx / 2
            drawArc(
                brush = trackColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                topLeft = Offset(toAbsoluteOffsetX, toAbsoluteOffsetX),
                size = Size(width, width),
                alpha = 1f,
                style = Stroke(strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }

        // Both checks must pass, so a progress of 0.01 or less draws no indicator at all; with the
        // default 360 sweep, the angle check alone would only skip progress below about 0.0007.
        if (swipeProgress > 0.25f && progress > 0.01f) {
            val toAbsoluteOffsetX = strokeWidthPx / 2
            drawArc(
                brush =  indicatorColor ?: gradientIndicatorColor,
                startAngle = startAngle,
                sweepAngle = swipeProgress,
                useCenter = false,
                topLeft = Offset(toAbsoluteOffsetX, toAbsoluteOffsetX),
                size = Size(width, width),
                alpha = 1f,
                style = Stroke(strokeWidthPx, cap = StrokeCap.Round, join = StrokeJoin.Round)
            )
        }
    })
}

// Converts a Dp value to pixels using the current density.
@Composable
fun Dp.toFloat(): Float = LocalDensity.current.density * value

/**
 * The light-theme preview at 60% progress.
 */
@Composable
@Preview
fun DefaultProgress() {
    CompanionLightTheme {
        CompanionCircularProgressIndicator(
            progress = .6f
        )
    }
}

/**
 * The dark-theme preview, which picks the second pair of gradient colours.
 */
@Composable
@Preview
fun DarkPreview() {
    CompanionDarkTheme {
        CompanionCircularProgressIndicator(
            progress = 0.6f
        )
    }
}
