/*
 * Draws SinglePinInput in the CURSOR state with the cursor flag on, tinted with the theme's
 * primary color; it is wrapped as lambda2.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable

internal val SinglePinInputCursorLambda: @Composable () -> Unit = {
    val inputState = BoxInputState.CURSOR
    val isCursorOn = true
    SinglePinInput(
        inputState,
        isCursorOn,
        androidx.compose.material.MaterialTheme.colors.primary
    )
}
