/*
 * Holds three integer codes, 0 to 2, for unknown, unsuccessful and successful triple-tap training
 * results.
 */
package com.miridex.preferences

class TripleTapTrainingResults {
    companion object {
        const val TRIPLE_TAP_TRAINING_RESULT_UNKNOWN = 0
        const val TRIPLE_TAP_TRAINING_RESULT_UNSUCCESSFUL = 1
        const val TRIPLE_TAP_TRAINING_RESULT_SUCCESSFUL = 2
    }
}
