/*
 * Routes the upstream Apollo responses through a PastTripsMapCollector on each collection, turning
 * them into past-trip lists timed from the given start.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PastTripsMapFlow(
    private val upstream: Flow<ApolloResponse<*>>,
    private val start: Long
) : Flow<List<UserTrip>?> {
    override suspend fun collect(collector: FlowCollector<List<UserTrip>?>) {
        val pastTripsMapCollector = PastTripsMapCollector(collector, start)
        upstream.collect(pastTripsMapCollector)
    }
}
