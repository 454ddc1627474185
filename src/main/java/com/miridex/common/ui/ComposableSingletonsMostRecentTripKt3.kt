/*
 * Renders MostRecentTrip with a trip derived from the mock default latest trip, setting AiNst.User
 * and two boolean fields to false then true. The click and dismiss handlers are no-op lambdas kept
 * in the composer's remembered slots. Each handler is created on the first pass, while its slot
 * still holds Composer.Empty, and reused afterwards.
 */
package com.miridex.common.ui

import com.miridex.common.model.AiNst
import com.miridex.common.model.TripHolder
import com.miridex.common.model.TripHolderKt
import androidx.compose.runtime.Composer

internal object ComposableSingletonsMostRecentTripKt3 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // In this copy the integer mask, not the null placeholders, decides which fields keep the
        // mock's values.
        val trip = TripHolder.`copy$default`(TripHolderKt.getMockDefaultLatestTrip(), null, null, null, false,
            null, null, null, null, null, null, null, null, null, false, true, null, AiNst.User, null, null, 442367,
            null)
        val composerImpl = composer as Composer
        composerImpl.startReplaceGroup(96367094)
        var rememberedClick = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (rememberedClick === empty) {
            rememberedClick = { }
            composerImpl.updateRememberedValue(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        // Closes the first group before opening the second, so each handler sits in its own slot
        // group.
        var rememberedDismiss = composerImpl.run { endReplaceGroup(); startReplaceableGroup(96368343); rememberedValue() }
        if (rememberedDismiss === empty) {
            rememberedDismiss = { }
            composerImpl.updateRememberedValue(rememberedDismiss)
        }
        val onDismiss = rememberedDismiss as () -> Unit
        composerImpl.endReplaceGroup()
        MostRecentTripKt.MostRecentTrip(onClick, onDismiss, trip, false, composerImpl, 3126, 0)
    }
}
