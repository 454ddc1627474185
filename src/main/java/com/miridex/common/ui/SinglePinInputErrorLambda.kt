/*
 * Draws SinglePinInput in the ERROR state with the cursor flag on and the theme's primary color;
 * it is wrapped as lambda4.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable

internal val SinglePinInputErrorLambda: @Composable () -> Unit = {
    val inputState = BoxInputState.ERROR
    val isCursorOn = true
    SinglePinInput(
        inputState,
        isCursorOn,
        androidx.compose.material.MaterialTheme.colors.primary
    )
}
