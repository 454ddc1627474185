/*
 * Draws one 64dp square box of a PIN entry, with its border and content chosen from a
 * BoxInputState and a dim flag that the caller passes in. The function keeps no state of its own
 * except the cursor blink animation, which is remembered only while the state is CURSOR. Callers
 * change a box by recomposing it with a new state. Each enum value has its own branch in the
 * exhaustive content `when`, so adding a value needs a new branch there. The four previews render
 * one box per state, each with dimming off and black text.
 */
package com.miridex.common.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.theming.CompanionPreview
import com.miridex.common.ui.theming.PreviewTheme

/**
 * represents different states of each "PinInputText" view
 * */
enum class BoxInputState {
    EMPTY,
    CURSOR,
    ERROR,
    PIN_ENTERED
}


/**
 * Draws a single pin/text input box
 *
 * @param inputState the states that this pin box can take, see [BoxInputState]
 * @param shouldDimBoxes is dim or not
 * @param textColor color of the text inside the box
 * */
@Composable
fun SinglePinInput(
    inputState: BoxInputState,
    shouldDimBoxes: Boolean,
    textColor: Color,
) {
    // determine border width
    val borderWidth = when {
        // ERROR is tested first, so an error box is always 2dp wide whatever shouldDimBoxes is.
        inputState == BoxInputState.ERROR -> {
            2.dp
        }

        // A box that is not dimmed gets the thinnest border (0.5dp), and a dimmed box gets 1dp.
        !shouldDimBoxes -> {
            0.5.dp
        }

        else -> {
            1.dp
        }
    }

    // determine box size and color
    val size = 64.dp
    val borderColor = if (inputState == BoxInputState.ERROR) {
        MaterialTheme.colorScheme.error // error
    } else {
        // Every state other than ERROR shares this one fixed border color, so only the border
        // width tells dimmed and normal boxes apart.
        Color(0xFFCCCCCC) // cursor / entered / empty
    }

    // The same corner radius is used for the border modifier and the Surface shape, so the drawn
    // border follows the clipped white surface.
    val corner = 14.dp
    Surface(
        modifier = Modifier
            .width(size)
            .height(size)
            .padding(0.dp)
            .border(borderWidth, borderColor, RoundedCornerShape(corner)),
        shape = RoundedCornerShape(corner),
        color = Color.White,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Text in every branch is centered by the Column, and the vertical offsets below shift
            // each glyph slightly.
            when (inputState) {
                // An empty Text still fills the content slot, so the box keeps its size and its
                // border.
                BoxInputState.EMPTY -> {
                    Text(
                        text = "",
                    )
                }

                // The transition is created inside this branch, so it leaves composition and stops
                // as soon as the state changes.
                BoxInputState.CURSOR -> {
                    // blinking cursor
                    val transition = rememberInfiniteTransition(label = "cursor_animation")
                    // The alpha runs from 1 to 0 in 500ms and then reverses, so one full blink
                    // takes 1000ms.
                    val cursorAlpha by transition.animateFloat(
                        initialValue = 1f,
                        targetValue = 0f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 500, easing = LinearEasing),
                            repeatMode = RepeatMode.Reverse,
                        ),
                        label = "cursor_animation",
                    )
                    // The cursor glyph is raised by 1dp, while the '*' glyphs below are lowered by
                    // 2dp.
                    Text(
                        text = "|",
                        modifier = Modifier
                            .offset(y = (-1).dp)
                            .graphicsLayer(alpha = cursorAlpha),
                        color = textColor,
                        fontSize = 20.sp,
                    )
                }

                BoxInputState.PIN_ENTERED -> {
                    Text(
                        text = "*",
                        modifier = Modifier.offset(y = 2.dp),
                        color = textColor,
                        fontSize = 20.sp,
                    )
                }

                // Shows the same '*' as PIN_ENTERED but ignores textColor and uses Color.Red. The
                // border instead uses the theme's error color.
                BoxInputState.ERROR -> {
                    Text(
                        text = "*",
                        modifier = Modifier.offset(y = 2.dp),
                        color = Color.Red,
                        fontSize = 20.sp,
                    )
                }
            }
        }
    }
}

/**
 * - '*'  shows that a pin has been entered
 * - '|'  is a cursor
 * - ''   shows nothing
 *
 * NOTE: there's no option for just displaying a single digit of the underlying pin
 * */
@CompanionPreview
@Composable
internal fun EmptyPinInput() {
    // With dimming off and the state not ERROR, this preview shows the 0.5dp border.
    PreviewTheme {
        SinglePinInput(
            inputState = BoxInputState.EMPTY,
            shouldDimBoxes = false,
            textColor = Color.Black,
        )
    }
}

/**
 * Shows the blinking cursor branch. The animation only runs in an interactive or animated preview.
 */
@CompanionPreview
@Composable
internal fun CursorInput() {
    PreviewTheme {
        SinglePinInput(
            inputState = BoxInputState.CURSOR,
            shouldDimBoxes = false,
            textColor = Color.Black,
        )
    }
}

/**
 * Shows the '*' glyph drawn in the given textColor.
 */
@CompanionPreview
@Composable
internal fun EnteredInput() {
    PreviewTheme {
        SinglePinInput(
            inputState = BoxInputState.PIN_ENTERED,
            shouldDimBoxes = false,
            textColor = Color.Black,
        )
    }
}

/**
 * shouldDimBoxes has no effect here because ERROR always forces the 2dp border.
 */
@CompanionPreview
@Composable
internal fun ErrorInput() {
    PreviewTheme {
        SinglePinInput(
            inputState = BoxInputState.ERROR,
            shouldDimBoxes = false,
            textColor = Color.Black,
        )
    }
}
