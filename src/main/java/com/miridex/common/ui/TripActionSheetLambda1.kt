/*
 * Renders TripActionSheet titled Most Recent Trip with isAdmin and canStart true and canCancel
 * false; all three action callbacks are remembered no-ops, so invoking any action does nothing.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val TripActionSheetLambda1: @Composable () -> Unit = {
    val title = "Most Recent Trip"
    val isAdmin = true
    val canStart = true
    val canCancel = false
    val onFirstAction = remember { {} }
    val onSecondAction = remember { {} }
    val onThirdAction = remember { {} }
    TripActionSheet(
        title,
        isAdmin,
        canStart,
        canCancel,
        onFirstAction,
        onSecondAction,
        onThirdAction
    )
}
