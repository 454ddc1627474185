/*
 * Pipes the upstream Apollo responses through a RemoveVacationMapCollector, which turns each into
 * a Result and logs the given vacation on success.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveVacationMapFlow(
    val upstream: Flow<ApolloResponse<*>>,
    val vacation: Vacation
) : Flow<Result<*>> {
    override suspend fun collect(collector: FlowCollector<Result<*>>) {
        upstream.collect(RemoveVacationMapCollector(collector, vacation))
    }
}
