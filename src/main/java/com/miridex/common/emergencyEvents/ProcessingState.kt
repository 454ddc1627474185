package com.miridex.common.emergencyEvents

/**
 * Nothing enforces an order here. The setters can move from any state to any other, including out
 * of Cancelled or Completed.
 */
enum class ProcessingState {
    /**
     * Initial request is brought into the state where it can be manipulated further.
     */
    New,

    /**
     * The state in which the emergency event is being processed.
     */
    Processing,

    /**
     * The state in which the emergency event is in the post processing phase.
     */
    PostProcessing,

    /**
     * The state when the processing is done.
     */
    Processed,

    /**
     * The state when the processing has been cancelled.
     */
    Cancelled,

    /**
     * The final state of the processing of the emergency event.
     */
    Completed
}
