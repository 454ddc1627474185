/*
 * Wraps four SinglePinInput blocks as composable lambdas in the init block, which runs once on
 * first use of the object, so every read of a field returns the same instance for the rest of the
 * program's life.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsSinglePinInput {
    internal val lambda1: Function2<Composer, Int, Any?>
    internal val lambda2: Function2<Composer, Int, Any?>
    internal val lambda3: Function2<Composer, Int, Any?>
    internal val lambda4: Function2<Composer, Int, Any?>

    /**
     * Each block is wrapped with the tracked flag set to false, since none of them captures
     * anything that changes.
     */
    init {
        lambda1 = composableLambdaInstance(
            1106026728,
            false,
            SinglePinInputEmptyLambda,
        )
        lambda2 = composableLambdaInstance(
            -419053130,
            false,
            SinglePinInputCursorLambda,
        )
        lambda3 = composableLambdaInstance(
            743428759,
            false,
            SinglePinInputEnteredLambda,
        )
        lambda4 = composableLambdaInstance(
            680009704,
            false,
            SinglePinInputErrorLambda,
        )
    }
}
