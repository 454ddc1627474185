/*
 * Holds two composable lambda instances, each created once with composableLambdaInstance around
 * one of the Kt1 and Kt2 objects, so callers reuse the same instance.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer

object ComposableSingletonsTripTimeAndLocationsKt {
    internal var lambda_1: Function2<Composer, Int, Any?> =
        androidx.compose.runtime.internal.composableLambdaInstance(2032851541, false, ComposableSingletonsTripTimeAndLocationsKt1)

    /**
     * The Kt2 body passes lambda_1 into a Card, so this lambda draws that one.
     */
    internal var lambda_2: Function2<Composer, Int, Any?> =
        androidx.compose.runtime.internal.composableLambdaInstance(1085282290, false, ComposableSingletonsTripTimeAndLocationsKt2)
}
