/*
 * Wraps the two TripActionSheet blocks as composable lambdas once, in the init block on first use
 * of the object; lambda1 renders the sheet with isAdmin and canStart set, lambda2 with only
 * canCancel set.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsTripActionSheet {
    internal val lambda1: Function2<Composer, Int, Any?>
    internal val lambda2: Function2<Composer, Int, Any?>

    init {
        lambda1 = composableLambdaInstance(
            678025736,
            false,
            TripActionSheetLambda1,
        )
        lambda2 = composableLambdaInstance(
            651110016,
            false,
            TripActionSheetLambda2,
        )
    }
}
