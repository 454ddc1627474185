/*
 * Wraps an Apollo response flow so that collecting it routes every response through
 * SendFormMapCollector into one Result value.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendFormMapFlow(
    private val upstream: Flow<com.apollographql.apollo.api.ApolloResponse<*>>
) : kotlinx.coroutines.flow.Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>){
        upstream.collect(SendFormMapCollector(collector))
    }
}
