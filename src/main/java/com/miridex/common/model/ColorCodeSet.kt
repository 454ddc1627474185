/*
 * Holds a palette as plain data, in which each Material color role and each bar-gradient and
 * visualizer endpoint maps to a list of strings rather than a parsed color.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

/**
 * The serialization plugin builds a serializer keyed by these property names, and since no
 * property has a default, every one must be present when decoding.
 */
@Serializable
data class ColorCodeSet(

    val primary: List<String>,
    val primaryDark: List<String>,
    val primaryVariant: List<String>,
    val onPrimary: List<String>,

    val secondary: List<String>,
    val secondaryVariant: List<String>,
    val onSecondary: List<String>,

    val background: List<String>,
    val onBackground: List<String>,
    val surface: List<String>,
    val onSurface: List<String>,

    val error: List<String>,
    val onError: List<String>,

    val barGradientStart: List<String>,
    val barGradientEnd: List<String>,
    val visualizerStart: List<String>,
    val visualizerEnd: List<String>,
)
