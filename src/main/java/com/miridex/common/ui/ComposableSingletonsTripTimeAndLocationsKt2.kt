/*
 * Places lambda_1 from ComposableSingletonsTripTimeAndLocationsKt inside a material Card, so the
 * mock trip names show within a card.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsTripTimeAndLocationsKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The sixth argument is the card's content, so drawing this Card also runs lambda_1; the
        // skip check above can bypass both.
        androidx.compose.material.Card(
            null,
            null,
            0L,
            0L,
            0.0f,
            ComposableSingletonsTripTimeAndLocationsKt.lambda_1,
            composer,
            1572864,
            63
        )
    }
}
