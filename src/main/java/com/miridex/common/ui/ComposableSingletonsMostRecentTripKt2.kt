package com.miridex.common.ui

import com.miridex.common.model.TripHolderKt
import androidx.compose.runtime.Composer

internal object ComposableSingletonsMostRecentTripKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(-1411192331)
        var rememberedClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // Only the exact shared empty marker androidx.compose.runtime.Composer.Empty passes this identity check. Only then is a
        // no-op click handler built and handed to i0.
        if (rememberedClick === empty) {
            rememberedClick = { }
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        // The dismiss handler goes through the same empty-marker check under its own key.
        var rememberedDismiss = composerImpl.run { endReplaceGroup(); startReplaceableGroup(-1411191083); rememberedValue() }
        if (rememberedDismiss === empty) {
            rememberedDismiss = { }
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        composerImpl.endReplaceGroup()
        // Renders the mock latest trip unchanged, with inert click and dismiss handlers.
        MostRecentTripKt.MostRecentTrip(onClick, onDismiss, TripHolderKt.getMockDefaultLatestTrip(), false, composerImpl, 54, 8)
    }
}
