package com.miridex.graphql

import timber.log.Timber
import app.common.ThrowableFormatter
import kotlinx.coroutines.flow.FlowCollector

class TripWithEventsErrorHandler {
    /**
     * Nothing is emitted to the collector, so downstream receives no value for this failure.
     */
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // The message is built and passed to the log call below
        val message = "Failed to load events ".plus(ThrowableFormatter.format(e))
        Timber.e(message)
    }
}
