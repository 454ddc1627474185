package com.miridex.common.emergencyEvents

/**
 * Post processing state for the emergency event.
 */
enum class PostProcessingState {
    /**
     * Neither outcome has been decided yet. The other two values choose between cancelling and
     * alerting.
     */
    UNKNOWN,
    OK_TO_CANCEL,
    CONTINUE_TO_ALERT
}
