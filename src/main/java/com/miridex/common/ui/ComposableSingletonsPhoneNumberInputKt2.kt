/*
 * Wraps the shared lambda_1 phone input in a material Card, passing the received composer straight
 * through.
 */
package com.miridex.common.ui

import androidx.compose.runtime.Composer

internal object ComposableSingletonsPhoneNumberInputKt2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed: let the composer skip this group when it can
        if ((i and 3) == 2) {
            val composerImpl = composer as Composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // Card gets placeholder nulls and zeros in front, and only its content slot is set here,
        // to the singleton lambda_1 instance.
        androidx.compose.material.Card(
            null,
            null,
            0L,
            0L,
            0f,
            `ComposableSingletons$PhoneNumberInputKt`.lambda_1,
            composer,
            1572864,
            63
        )
    }
}
