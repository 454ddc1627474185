package com.miridex.common.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsPhoneNumberInputKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // androidx.compose.ui.focus.FocusRequester() is called on every pass; its result is not stored in the remembered slot.
        val verifyCallback = androidx.compose.ui.focus.FocusRequester()
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(64534512)
        var rememberedError = composerImpl.rememberedValue()
        if (rememberedError === androidx.compose.runtime.Composer.Empty) {
            // The error handler ignores all three strings. It is built only when the slot holds
            // the empty marker.
            rememberedError = { _: String, _: String, _: String -> }
            composerImpl.updateRememberedValue(rememberedError)
        }
        val onError = rememberedError as (String, String, String) -> Unit
        composerImpl.endReplaceGroup()
        // The sample values are region "FI" and "1234".
        PhoneNumberInputKt.PhoneNumberInput(false, verifyCallback, "FI", "1234", onError, null, composerImpl, 28038, 32)
    }
}
