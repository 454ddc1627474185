/*
 * Logs a failure from fetching trips, formatted by ThrowableFormatter, and emits nothing to the
 * collector it receives.
 */
package com.miridex.graphql

import logging.AppLogger
import app.common.ThrowableFormatter
import kotlinx.coroutines.flow.FlowCollector

internal class PastTripsErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        AppLogger.logger.k("HOX; error fetching trips ${ThrowableFormatter.format(e)}")
    }
}
