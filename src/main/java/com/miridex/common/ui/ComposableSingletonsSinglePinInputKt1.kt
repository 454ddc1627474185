package com.miridex.common.ui

import androidx.compose.material.Colors
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.Composer

internal object ComposableSingletonsSinglePinInputKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Renders the single box in its EMPTY state.
        val state = BoxInputState.EMPTY
        val compositionLocal: CompositionLocal<Colors> = androidx.compose.material.LocalColors
        // The third argument is primary of the value read through k with K_2.a on each pass, not a
        // fixed constant.
        SinglePinInputKt.SinglePinInput_XO_JAsU(
            state,
            false,
            ((composer as Composer).consume(compositionLocal) as Colors).primary,
            composer,
            54
        )
    }
}
