package com.miridex.common.ui

import com.miridex.common.model.mockDefaultLatestTrip
import y0.m_2
import y0.q

/**
 * As an object, one instance is reused, so every recomposition gets the same function.
 */
internal object ComposableSingletonsTripTimeAndLocationsKt1 : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.E()) {
                composerImpl.S()
                return
            }
        }
        // Renders fixed trip values from mockDefaultLatestTrip, passing false as the seventh
        // argument.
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
