package com.miridex.common.ui

import androidx.compose.runtime.Composer

/**
 * Each entry is created once when this object loads and is then shared. Every entry gets its own
 * Int key.
 */
object `ComposableSingletons$MostRecentTripKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsMostRecentTripKt1, 1868735474, false)

    internal val lambda_2: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsMostRecentTripKt2, 1653628477, false)

    internal val lambda_3: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsMostRecentTripKt3, -1059908048, false)

    internal val lambda_4: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsMostRecentTripKt4, -1151851399, false)

    internal val lambda_5: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsMostRecentTripKt5, -1383991332, false)
}
