/*
 * Renders MostRecentTrip with a copy of the mock default latest trip whose two booleans are true
 * then false and whose AiNst is MotApp. This reverses the neighbouring trip preview, which uses
 * false then true with AiNst.User. Click and dismiss are no-op lambdas remembered across passes.
 */
package com.miridex.common.ui

import com.miridex.common.model.AiNst
import com.miridex.common.model.TripHolder
import com.miridex.common.model.TripHolderKt
import androidx.compose.runtime.Composer

internal object ComposableSingletonsMostRecentTripKt4 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The integer mask decides which arguments replace the mock's values and which are kept.
        val trip = TripHolder.`copy$default`(TripHolderKt.getMockDefaultLatestTrip(), null, null, null, false,
            null, null, null, null, null, null, null, null, null, true, false, null, AiNst.MotApp, null, null,
            450303, null)
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(1603931255)
        var rememberedClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // This identity check against Composer.Empty is true only on the first pass. The lambda is
        // therefore stored once, and the same instance is passed on every recomposition.
        if (rememberedClick === empty) {
            rememberedClick = { }
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        var rememberedDismiss = composerImpl.run { endReplaceGroup(); startReplaceableGroup(1603932504); rememberedValue() }
        if (rememberedDismiss === empty) {
            rememberedDismiss = { }
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        composerImpl.endReplaceGroup()
        MostRecentTripKt.MostRecentTrip(onClick, onDismiss, trip, false, composerImpl, 3126, 0)
    }
}
