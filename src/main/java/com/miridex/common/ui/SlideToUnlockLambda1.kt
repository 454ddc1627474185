/*
 * Renders SlideToUnlockButton with fixed sample values: a red border, a white track, a 64 by 64 dp
 * red thumb drawn from slide_knob, and a no-op completion callback.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * White is passed twice, once as the track and again in the seventh slot after thumbSize.
 */
internal val SlideToUnlockLambda1: @Composable () -> Unit = {
    val label = "Slide for Silence"
    val borderColor = Color(0xFFCF0C11)
    val track = Color.White
    val painter = painterResource(R.drawable.slide_knob)
    val thumbSize = Pair(64.dp, 64.dp)
    val thumb = Color.Red
    val onSlideComplete = remember { {} }
    SlideToUnlockButton(
        label,
        borderColor,
        track,
        painter,
        thumb,
        thumbSize,
        track,
        200,
        onSlideComplete,
        3
    )
}
