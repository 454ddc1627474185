package com.miridex.common.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsPinInputBoxKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // This value, Color.White, is the only difference from the first pin preview.
        val placeholder = androidx.compose.ui.graphics.Color.White
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(-685627047)
        var rememberedInput = composerImpl.rememberedValue()
        if (rememberedInput === androidx.compose.runtime.Composer.Empty) {
            // A no-op handler taking four Ints. It is built only when the slot holds the empty
            // marker and is reused afterwards.
            rememberedInput = { _: Int, _: Int, _: Int, _: Int -> }
            composerImpl.updateRememberedValue(rememberedInput)
        }
        val onInput = rememberedInput as (Int, Int, Int, Int) -> Unit
        composerImpl.endReplaceGroup()
        PinInputBoxKt.PinInputBox_ZPw9REg(placeholder, false, false, onInput, null, false, composerImpl, 3078, 54)
    }
}
