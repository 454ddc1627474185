package com.miridex.common.ui

import y0.m_2
import y0.q

internal object ComposableSingletonsPinInputBoxKt1 : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.E()) {
                composerImpl.S()
                return
            }
        }
        // This value, R0.t_2.b, is the only difference from the second pin preview.
        val placeholder = R0.t_2.b
        val composerImpl = composer as q
        composerImpl.Y(2101781016)
        var rememberedInput = composerImpl.N()
        if (rememberedInput === y0.l_2.a) {
            // A no-op handler taking four Ints. It is built only when the slot holds the empty
            // marker and is reused afterwards.
            rememberedInput = { _: Int, _: Int, _: Int, _: Int -> }
            composerImpl.i0(rememberedInput)
        }
        val onInput = rememberedInput as (Int, Int, Int, Int) -> Unit
        composerImpl.q(false)
        PinInputBoxKt.PinInputBox_ZPw9REg(placeholder, false, false, onInput, null, false, composerImpl, 3078, 54)
    }
}
