/*
 * Holds theme colors ready for use: Compose Material Colors for light and dark modes, plus Int
 * colors for the gradient and visualizer endpoints in each mode.
 */
package com.miridex.common.model

import androidx.annotation.Keep
import androidx.compose.material.Colors

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class ColorSet(
    val lightColors: Colors,
    val darkColors: Colors,
    val barGradientStartLight: Int,
    val barGradientEndLight: Int,
    val barGradientStartDark: Int,
    val barGradientEndDark: Int,
    val visualizerStartLight: Int,
    val visualizerEndLight: Int,
    val visualizerStartDark: Int,
    val visualizerEndDark: Int
)
