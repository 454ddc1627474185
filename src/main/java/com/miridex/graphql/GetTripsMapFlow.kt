/*
 * Wraps an upstream flow so each collection uses a new GetTripsMapCollector, passing every
 * collector the same start value.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetTripsMapFlow(private val upstream: Flow<Any?>, private val start: Long) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(GetTripsMapCollector(collector, start))
    }
}
