package com.miridex.common.ui

import v0.I_2
import v0.K_2
import y0.M0_2
import y0.m_2
import y0.q

internal object ComposableSingletonsSinglePinInputKt1 : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.E()) {
                composerImpl.S()
                return
            }
        }
        // Renders the single box in its EMPTY state.
        val state = BoxInputState.EMPTY
        val compositionLocal: M0_2 = K_2.a
        // The third argument is g() of the value read through k with K_2.a on each pass, not a
        // fixed constant.
        SinglePinInputKt.SinglePinInput_XO_JAsU(
            state,
            false,
            ((composer as q).k(compositionLocal) as I_2).g(),
            composer,
            54
        )
    }
}
