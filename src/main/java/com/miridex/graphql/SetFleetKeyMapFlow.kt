/*
 * Collecting this flow collects the upstream Apollo responses through SetFleetKeyMapCollector,
 * emitting one Result per response downstream.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SetFleetKeyMapFlow(
    private val upstream: Flow<com.apollographql.apollo.api.ApolloResponse<*>>
) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SetFleetKeyMapCollector(collector))
    }
}
