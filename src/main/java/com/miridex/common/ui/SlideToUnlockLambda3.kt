/*
 * Renders SlideForSOSButton with the arguments 3 and 200 and a remembered no-op callback, so
 * finishing the slide has no effect.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val SlideToUnlockLambda3: @Composable () -> Unit = {
    val onSlideComplete = remember(
        calculation = { {} },
    )
    SlideForSOSButton(
        3,
        200,
        onSlideComplete
    )
}
