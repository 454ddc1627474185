/*
 * Draws TripTimeAndLocationNames from mockDefaultLatestTrip's start and end city, street and time,
 * with false as the next argument. When the low two bits of changed equal 2 and the composer
 * reports skipping, it jumps to the group end and draws nothing.
 */
package com.miridex.common.ui

import com.miridex.common.model.mockDefaultLatestTrip
import androidx.compose.runtime.Composer

internal object ComposableSingletonsTripTimeAndLocationsKt1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Reached only when the skip check did not return; the composer is passed on so the call
        // joins the current composition.
        TripTimeAndLocationNames(
            mockDefaultLatestTrip.startCity,
            mockDefaultLatestTrip.startStreet,
            mockDefaultLatestTrip.startTime,
            mockDefaultLatestTrip.endCity,
            mockDefaultLatestTrip.endStreet,
            mockDefaultLatestTrip.endTime,
            false,
            composer,
            1572864,
            0
        )
    }
}
