/*
 * Exposes upstream Apollo responses as vacation lists by collecting them through a fresh
 * VacationsMapCollector for each collector.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VacationsMapFlow(
    private val upstream: Flow<ApolloResponse<*>>
) : Flow<List<Vacation?>> {
    override suspend fun collect(collector: FlowCollector<List<Vacation?>>) {
        upstream.collect(VacationsMapCollector(collector))
    }
}
