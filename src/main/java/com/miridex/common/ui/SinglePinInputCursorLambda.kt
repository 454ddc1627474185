package com.miridex.common.ui

import androidx.compose.runtime.Composable

/**
 * Cursor state. The cursor flag and third argument match the entered and error variants.
 */
internal val SinglePinInputCursorLambda: @Composable () -> Unit = {
    val inputState = BoxInputState.CURSOR
    val isCursorOn = true
    SinglePinInput(
        inputState,
        isCursorOn,
        v0.K_2.a.current.g()
    )
}
