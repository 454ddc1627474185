/*
 * Shows a checked ToggleRow labeled Test toggle, with the label in the theme's background color;
 * the remembered onSelected handler ignores the new Boolean value.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val ToggleRowLambda1: @Composable () -> Unit = {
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
