/*
 * Draws SinglePinInput in the PIN_ENTERED state with the cursor flag on, in the theme's primary
 * color; ComposableSingletonsSinglePinInput wraps it as lambda3.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable

internal val SinglePinInputEnteredLambda: @Composable () -> Unit = {
    val inputState = BoxInputState.PIN_ENTERED
    val isCursorOn = true
    SinglePinInput(
        inputState,
        isCursorOn,
        androidx.compose.material.MaterialTheme.colors.primary
    )
}
