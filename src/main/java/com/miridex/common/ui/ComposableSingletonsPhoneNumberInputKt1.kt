package com.miridex.common.ui

import y0.m_2
import y0.q

internal object ComposableSingletonsPhoneNumberInputKt1 : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.E()) {
                composerImpl.S()
                return
            }
        }
        // P0.q() is called on every pass; its result is not stored in the remembered slot.
        val verifyCallback = P0.q()
        val composerImpl = composer as q
        composerImpl.Y(64534512)
        var rememberedError = composerImpl.N()
        if (rememberedError === y0.l_2.a) {
            // The error handler ignores all three strings. It is built only when the slot holds
            // the empty marker.
            rememberedError = { _: String, _: String, _: String -> }
            composerImpl.i0(rememberedError)
        }
        val onError = rememberedError as (String, String, String) -> Unit
        composerImpl.q(false)
        // The sample values are region "FI" and "1234".
        PhoneNumberInputKt.PhoneNumberInput(false, verifyCallback, "FI", "1234", onError, null, composerImpl, 28038, 32)
    }
}
