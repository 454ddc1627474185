/*
 * Wraps the four SlideToUnlock blocks as composable lambdas in the init block, which runs once on
 * first use of the object, so every read of a field returns the same instance.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsSlideToUnlockButton {
    internal val lambda1: Function2<Composer, Int, Any?>
    internal val lambda2: Function2<Composer, Int, Any?>
    internal val lambda3: Function2<Composer, Int, Any?>
    internal val lambda4: Function2<Composer, Int, Any?>

    /**
     * Blocks one and two render SlideToUnlockButton, and blocks three and four render
     * SlideForSOSButton; all four are wrapped untracked.
     */
    init {
        lambda1 = composableLambdaInstance(
            1820894150,
            false,
            SlideToUnlockLambda1,
        )
        lambda2 = composableLambdaInstance(
            73486478,
            false,
            SlideToUnlockLambda2,
        )
        lambda3 = composableLambdaInstance(
            -2061126737,
            false,
            SlideToUnlockLambda3,
        )
        lambda4 = composableLambdaInstance(
            1115915491,
            false,
            SlideToUnlockLambda4,
        )
    }
}
