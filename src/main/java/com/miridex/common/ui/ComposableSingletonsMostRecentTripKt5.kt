/*
 * Renders MostRecentTrip with a mock trip whose AiNst is MotApp, whose booleans are false then
 * true, and which carries the text "Non-Scorable by App". Unlike the other derived-trip previews,
 * this one remembers the no-op click and dismiss handlers before building the trip, and it makes
 * the copy inline in the call.
 */
package com.miridex.common.ui

import com.miridex.common.model.AiNst
import com.miridex.common.model.TripHolder
import com.miridex.common.model.TripHolderKt
import androidx.compose.runtime.Composer

internal object ComposableSingletonsMostRecentTripKt5 : Function2<Composer, Int, Unit> {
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
        composerImpl.startReplaceGroup(-1183471592)
        var rememberedClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (rememberedClick === empty) {
            rememberedClick = { }
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        // Ending the first group inside run before starting the second keeps the two remembered
        // lambdas in separate groups with distinct keys.
        var rememberedDismiss = composerImpl.run { endReplaceGroup(); startReplaceableGroup(-1183470343); rememberedValue() }
        if (rememberedDismiss === empty) {
            rememberedDismiss = { }
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        composerImpl.endReplaceGroup()
        // The trailing 54 and 8 match the call that passes the unmodified mock trip, not the 3126
        // and 0 used by the other derived-trip previews.
        MostRecentTripKt.MostRecentTrip(onClick, onDismiss,
            TripHolder.`copy$default`(TripHolderKt.getMockDefaultLatestTrip(), null, null, null, false, null, null,
                null, null, null, null, null, null, null, false, true, null, AiNst.MotApp, "Non-Scorable by App", null,
                311295, null), false, composerImpl, 54, 8)
    }
}
