/*
 * Holds five composable lambdas for the most-recent-trip UI, each built once when the object
 * loads. Every field wraps one Function2 object with composableLambdaInstance, using a fixed
 * integer key and false for tracking. Callers therefore read the same lambda instance on every
 * pass rather than a new one.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer

object `ComposableSingletons$MostRecentTripKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(1868735474, false, ComposableSingletonsMostRecentTripKt1)

    internal val lambda_2: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(1653628477, false, ComposableSingletonsMostRecentTripKt2)

    internal val lambda_3: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-1059908048, false, ComposableSingletonsMostRecentTripKt3)

    internal val lambda_4: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-1151851399, false, ComposableSingletonsMostRecentTripKt4)

    internal val lambda_5: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-1383991332, false, ComposableSingletonsMostRecentTripKt5)
}
