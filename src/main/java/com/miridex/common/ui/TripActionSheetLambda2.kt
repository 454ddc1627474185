/*
 * Renders the same titled TripActionSheet with the flags reversed, isAdmin and canStart false and
 * canCancel true; its three remembered callbacks do nothing when called.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val TripActionSheetLambda2: @Composable () -> Unit = {
    val title = "Most Recent Trip"
    val isAdmin = false
    val canStart = false
    val canCancel = true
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
