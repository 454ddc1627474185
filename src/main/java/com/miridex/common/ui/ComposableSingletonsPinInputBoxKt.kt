package com.miridex.common.ui

import androidx.compose.runtime.Composer

/**
 * These two entries differ only in the Color value passed first.
 */
object `ComposableSingletons$PinInputBoxKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-299085410, false, ComposableSingletonsPinInputBoxKt1)

    internal val lambda_2: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(856558350, false, ComposableSingletonsPinInputBoxKt2)
}
