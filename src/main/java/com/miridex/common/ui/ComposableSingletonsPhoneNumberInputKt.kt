/*
 * Holds four composable lambdas for phone number input previews, each created once with a fixed
 * key and tracking off. lambda_2 and lambda_4 wrap lambda_1 and lambda_3 in a Card, so each inner
 * lambda is shown inside its own card.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer

object `ComposableSingletons$PhoneNumberInputKt` {

    internal val lambda_1: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(1420565007, false, ComposableSingletonsPhoneNumberInputKt1)

    internal val lambda_2: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(1515241938, false, ComposableSingletonsPhoneNumberInputKt2)

    internal val lambda_3: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-1630437933, false, ComposableSingletonsPhoneNumberInputKt3)

    internal val lambda_4: Function2<Composer, Int, Unit> = androidx.compose.runtime.internal.composableLambdaInstance(-437044650, false, ComposableSingletonsPhoneNumberInputKt4)
}
