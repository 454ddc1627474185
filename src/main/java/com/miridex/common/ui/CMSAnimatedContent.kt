/*
 * Shows content over a full-width scrim and animates it in on first composition. One
 * MutableTransitionState drives the whole lifecycle: a tap on the column or closed = true sets its
 * target to hidden, the exit animation runs, and only when it settles is onDismiss called. The
 * caller should remove this composable from onDismiss, not earlier, or the exit animation is cut
 * off.
 */
package com.miridex.common.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.IntOffset

@Composable
fun CMSAnimatedContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    closed: Boolean = false,
    animation: DesiredAnimation = DesiredAnimation.SlideInOut,
    content: @Composable () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starting at false with target true makes AnimatedVisibility play the enter animation on
    // first composition, and remember keeps the same state across recompositions.
    val state = remember { MutableTransitionState(false).apply { targetState = true } }

    // Keyed on closed, so it runs again only when the flag changes, and setting closed back to
    // false does not reopen the content.
    LaunchedEffect(closed) {
        if (closed) state.targetState = false
    }

    // Dismiss once the hide animation has settled
    LaunchedEffect(state.targetState, state.isIdle) {
        // An idle state with a hidden target means the exit has finished, so at startup, while the
        // target is still true, onDismiss is not called early.
        if (state.isIdle && !state.targetState) onDismiss()
    }

    // Paired with indication = null below, so taps on the scrim show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val drawerHeight = LocalConfiguration.current.screenHeightDp
    // The scrim switches to transparent the moment the target flips, without waiting for the
    // content's exit animation.
    val backgroundMask = if (state.targetState) MaterialTheme.colorScheme.scrim.copy(alpha = .32f) else Color.Transparent

    // The modifier parameter goes to AnimatedVisibility, not to this scrim column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundMask)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = {
                    keyboardController?.hide()
                    state.targetState = false
                }
            ),
        horizontalAlignment = Alignment.Start,
        content = {

            AnimatedVisibility(
                visibleState = state,
                modifier = modifier,
                enter = if (animation == DesiredAnimation.FadeInOut) {
                    // Both fade directions last 250 ms.
                    fadeIn(tween(250))
                } else {
                    slideInVertically(
                        animationSpec = spring(
                            stiffness = 400f,
                            visibilityThreshold = IntOffset.VisibilityThreshold
                        ),
                        initialOffsetY = { drawerHeight / 2 }
                    )
                },
                exit = if (animation == DesiredAnimation.FadeInOut) {
                    fadeOut(tween(250))
                } else {
                    // The exit offset is the content's own full height, so it slides down until it
                    // is entirely out of its bounds.
                    slideOutVertically(
                        animationSpec = spring(
                            stiffness = 400f,
                            visibilityThreshold = IntOffset.VisibilityThreshold
                        ),
                        targetOffsetY = { it }
                    )
                },
                content = {
                    content()
                }
            )
        }
    )
}
