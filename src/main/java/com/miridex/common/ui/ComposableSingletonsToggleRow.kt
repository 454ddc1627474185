/*
 * Wraps ToggleRowLambda1 and ToggleRowLambda2 as composable lambdas once, in the init block on
 * first use of the object; both blocks draw the same checked ToggleRow, so the two fields render
 * alike.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsToggleRow {
    internal val lambda1: Function2<Composer, Int, Any?>
    internal val lambda2: Function2<Composer, Int, Any?>

    init {
        lambda1 = composableLambdaInstance(
            -2102809925,
            false,
            ToggleRowLambda1,
        )
        lambda2 = composableLambdaInstance(
            1222300623,
            false,
            ToggleRowLambda2,
        )
    }
}
