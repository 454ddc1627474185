/*
 * Renders SlideForSOSButton exactly as SlideToUnlockLambda3 does, with 3, 200 and a no-op callback
 * kept by remember.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val SlideToUnlockLambda4: @Composable () -> Unit = {
    val onSlideComplete = remember(
        calculation = { {} },
    )
    SlideForSOSButton(
        3,
        200,
        onSlideComplete
    )
}
