/*
 * Renders the same SlideToUnlockButton as SlideToUnlockLambda1, naming the seventh argument text;
 * it holds the same white as the track, so both blocks draw identically.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The remembered empty callback keeps one instance across recompositions, so completing the slide
 * does nothing.
 */
internal val SlideToUnlockLambda2: @Composable () -> Unit = {
    val label = "Slide for Silence"
    val borderColor = Color(0xFFCF0C11)
    val track = Color.White
    val painter = painterResource(R.drawable.slide_knob)
    val thumb = Color.Red
    val thumbSize = Pair(64.dp, 64.dp)
    val text = track
    val onSlideComplete = remember { {} }
    SlideToUnlockButton(
        label,
        borderColor,
        track,
        painter,
        thumb,
        thumbSize,
        text,
        200,
        onSlideComplete,
        3
    )
}
