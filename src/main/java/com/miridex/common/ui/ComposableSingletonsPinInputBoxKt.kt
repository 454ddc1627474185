package com.miridex.common.ui

import androidx.compose.runtime.Composer

/**
 * These two entries differ only in the R0.t_2 value passed first.
 */
object `ComposableSingletons$PinInputBoxKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsPinInputBoxKt1, -299085410, false)

    internal val lambda_2: Function2<Composer, Int, Unit> = G0.e(ComposableSingletonsPinInputBoxKt2, 856558350, false)
}
