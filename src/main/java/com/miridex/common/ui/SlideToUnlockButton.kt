/*
 * Draws a rounded bar with a centered title and a draggable knob, and calls a handler once the
 * knob is dragged far enough along the bar. SlideForSOSButton fills in the SOS title, the knob
 * icon and colors from MaterialTheme, then hands everything to SlideToUnlockButton.
 * SlideToUnlockButton keeps the knob's pixel offset and a triggered latch in remembered state.
 * Each drag delta updates the offset within bounds and, past farEdge, fires the handler through a
 * coroutine scope. Releasing the knob snaps it back to the start, and the four previews render the
 * SOS button at maxWidth 800 under each theme.
 */
package com.miridex.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.R
import com.miridex.common.ui.theming.CompanionDarkTheme
import com.miridex.common.ui.theming.CompanionLightTheme
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Renders the SOS button with direction 0 and maxWidth 800 in the dark theme; the next preview
 * does the same in the light theme.
 */
@Preview(widthDp = 500, showBackground = true)
@Composable
fun PreviewSlideToUnlockButtonDark() {
    CompanionDarkTheme {
        SlideForSOSButton(0, 800) {}
    }
}

@Preview(widthDp = 500, showBackground = true)
@Composable
fun PreviewSlideToUnlockButtonLight() {
    CompanionLightTheme {
        SlideForSOSButton(0, 800) {}
    }
}

/**
 * These two repeat the two previews above with the same arguments and themes.
 */
@Preview(widthDp = 500, showBackground = true)
@Composable
fun PreviewSlideForSOSInDarkTheme() {
    CompanionDarkTheme {
        SlideForSOSButton(0, 800) {}
    }
}

@Preview(widthDp = 500, showBackground = true)
@Composable
fun PreviewSlideForSOSInLightTheme() {
    CompanionLightTheme {
        SlideForSOSButton(0, 800) {}
    }
}

@Composable
fun SlideForSOSButton(textDirection: Int, maxWidth: Int, actionHandler: () -> Unit) {

    // The title resource is used as a format string, and the SOS label is filled into its
    // placeholder.
    val slideForSOSTitle = stringResource(id = R.string.slide_for_sos_title).format(stringResource(id = R.string.sos))

    // Arguments are positional and follow the parameter order of SlideToUnlockButton, with a fixed
    // 32 by 32 dp knob icon.
    SlideToUnlockButton(
        slideForSOSTitle,
        MaterialTheme.colors.onPrimary,
        MaterialTheme.colors.primary,
        painterResource(id = R.drawable.ic_sos_knob),
        MaterialTheme.colors.error,
        Pair(32.dp, 32.dp),
        MaterialTheme.colors.surface,
        maxWidth,
        actionHandler,
        textDirection
    )
}

@Composable
fun SlideToUnlockButton(
    title: String,
    textColor: Color,
    backgroundColor: Color,
    knobIcon: Painter,
    knobIconColor: Color,
    knobSize: Pair<Dp, Dp>? = null,
    knobBackgroundColor: Color,
    maxWidth: Int,
    actionHandler: () -> Unit,
    textDirection: Int
) {
    // farEdge below uses only the numeric value of this width, twice over, so with maxWidth 800
    // the threshold is 800 - 2 * 60 = 680.
    val buttonWidth = 60.dp
    // Offset from which the action is triggered
    val farEdge = maxWidth - (2 * buttonWidth.value)
    val startPosition = 0f
    // Horizontal knob offset in pixels, starting at 0; onDragStopped puts it back to
    // startPosition.
    val (offsetPosition, setOffsetPosition) = remember { mutableStateOf(0f) }
    // Latch that keeps the handler from firing on every drag event beyond the threshold.
    val (triggered, setTriggered) = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Surface(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp)
    ) {
        // Later children of a Box draw above earlier ones, so the knob slides over the centered
        // title text.
        Box(
            modifier = Modifier
                .background(backgroundColor)
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .height(64.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The knob is 60 dp wide and is shifted by the rounded offset at layout time, so
                // moving it does not change its measured size.
                Box(
                    modifier = Modifier
                        .width(buttonWidth)
                        .offset { IntOffset(offsetPosition.roundToInt(), 0) }
                        .background(knobBackgroundColor, RoundedCornerShape(8.dp))
                        .draggable(
                            state = rememberDraggableState { delta ->
                                // Direction 0 slides towards increasing x, any other value the opposite way
                                val newPosition = if (textDirection == 0) {
                                    delta + offsetPosition
                                } else {
                                    offsetPosition - delta
                                }
                                // A position is applied only if it is strictly above 0 and at most
                                // maxWidth. For example, from 0 a delta of -5 gives -5 and is
                                // ignored, so the knob cannot be dragged behind its start.
                                // Otherwise it moves.
                                if (newPosition > 0f && newPosition <= maxWidth) {
                                    setOffsetPosition(newPosition)
                                }
                                // The check reads offsetPosition, not newPosition. triggered is
                                // never cleared in this function, so once set, later drags past
                                // farEdge do nothing while this state stays remembered.
                                if (!triggered && offsetPosition >= farEdge) {
                                    setTriggered(true)
                                    // The handler is launched in the composition's coroutine
                                    // scope, not called directly inside the drag callback.
                                    scope.launch {
                                        actionHandler()
                                    }
                                }
                            },
                            orientation = Orientation.Horizontal,
                            onDragStopped = {
                                setOffsetPosition(startPosition)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // SrcIn keeps the icon's shape (its alpha) and paints it entirely in
                    // knobIconColor.
                    val colorFilter = BlendModeColorFilter(knobIconColor, BlendMode.SrcIn)

                    Image(
                        painter = knobIcon,
                        contentDescription = "",
                        modifier = if (knobSize != null) {
                            // A given knobSize sets the icon's exact width and height; without it,
                            // the icon gets 16 dp padding and a 64 dp width instead.
                            Modifier.size(
                                knobSize.first,
                                knobSize.second
                            )
                        } else Modifier
                            .padding(16.dp)
                            .width(64.dp),
                        colorFilter = colorFilter,
                    )
                }
            }
        }
    }
}
