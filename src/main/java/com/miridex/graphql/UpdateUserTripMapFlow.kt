/*
 * Routes every upstream Apollo response through UpdateUserTripMapCollector when collected,
 * producing one Result per response downstream.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateUserTripMapFlow(
    private val upstream: Flow<com.apollographql.apollo.api.ApolloResponse<*>>
) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>){
        upstream.collect(UpdateUserTripMapCollector(collector))
    }
}
