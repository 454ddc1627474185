/*
 * Shows caller content in a bottom sheet with rounded top corners, placed inside
 * CMSAnimatedContent along with a local closed flag and the caller's onDismiss. Three things write
 * that flag: the close button, a back press, and changes to the `closed` parameter. This function
 * never calls onDismiss itself; it only passes it on. Clicks on the sheet are consumed, and the
 * keyboard is hidden before the close button closes the sheet.
 */
package com.miridex.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.miridex.common.R

@Composable
fun CMSBottomSheet(
    onDismiss: () -> Unit,
    animation: DesiredAnimation = DesiredAnimation.SlideInOut,
    closed: Boolean = false,
    content: @Composable () -> Unit,
) {
    val controller = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    val context = LocalContext.current
    // remember with no keys reads the resource once and keeps that value for as long as this call
    // stays in composition.
    val isOrientationLandscape =
        remember { context.resources.getBoolean(R.bool.isOrientationLandscape) }
    // In landscape the sheet is kept away from the sides of the screen
    val drawerOffset by remember { derivedStateOf { (if (isOrientationLandscape) 80 else 0).dp } }
    // Local state starts from `closed` so the sheet can close itself without the caller changing
    // the parameter.
    val (drawerClosed, setDrawerClosed) = remember { mutableStateOf(closed) }

    // Whether this handler is enabled follows the `closed` parameter, not the local flag, and a
    // back press closes through the same flag as the close button.
    BackPressHandler({ setDrawerClosed(true) }, !closed)

    // Keyed on `closed`, so every new parameter value overwrites the local flag; on first
    // composition it sets the value the flag already holds.
    LaunchedEffect(closed) {
        setDrawerClosed(closed)
    }

    // drawerOffset pads both sides, for example 80dp left and right in landscape, so the sheet is
    // 160dp narrower than the screen.
    CMSAnimatedContent(
        Modifier.padding(horizontal = drawerOffset),
        onDismiss,
        drawerClosed,
        animation,
    ) {
        Surface(
            // Consumes clicks so they do not reach what lies beneath the sheet
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { },
                ),
            shape = RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 0.dp,
                        end = 20.dp,
                        bottom = 12.dp
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                CloseDrawerButton {
                    // The controller can be null, in which case the safe call skips hiding and the
                    // sheet still closes.
                    controller?.hide()
                    setDrawerClosed(true)
                }
                // Together with the outer 20dp, content sits 32dp from each side of the sheet and
                // is centred horizontally.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            top = 0.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    content()
                }
            }
        }
    }

}
