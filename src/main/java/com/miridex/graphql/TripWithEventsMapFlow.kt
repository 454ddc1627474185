/*
 * Wraps an upstream flow so each collection routes its values through a new
 * TripWithEventsMapCollector.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TripWithEventsMapFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TripWithEventsMapCollector(collector))
    }
}
