package com.miridex.common.ui

import v0.Y_2
import y0.m_2
import y0.q

internal object ComposableSingletonsTripTimeAndLocationsKt2 : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.E()) {
                composerImpl.S()
                return
            }
        }
        // Passes lambda_1 as content, so the Kt1 trip rows render inside this call.
        Y_2.c(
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
