package com.miridex.common.model

import androidx.annotation.Keep
import v0.ContentColor

@Keep
class ColorSet(
    val lightColors: ContentColor,
    val darkColors: ContentColor,
    val barGradientStartLight: Int,
    val barGradientEndLight: Int,
    val barGradientStartDark: Int,
    val barGradientEndDark: Int,
    val visualizerStartLight: Int,
    val visualizerEndLight: Int,
    val visualizerStartDark: Int,
    val visualizerEndDark: Int
)
