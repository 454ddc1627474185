/*
 * Draws the same checked ToggleRow as ToggleRowLambda1, with the label colored by the theme
 * background and an onSelected handler that discards every toggle value.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val ToggleRowLambda2: @Composable () -> Unit = {
    val label = "Test toggle"
    val isChecked = true
    val labelColor = androidx.compose.material.MaterialTheme.colors.background
    val dispatcher = remember {
        { _: Boolean -> }
    }
    val onToggleChanged = dispatcher
    ToggleRow(
        label,
        isChecked,
        labelColor,
        onSelected = onToggleChanged
    )
}
