/*
 * Serializable pairing of theme names with a color code set.
 */
package com.miridex.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Themes(
    val themes: List<String>,
    val colors: ColorCodeSet
)
