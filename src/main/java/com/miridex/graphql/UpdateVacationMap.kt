/*
 * Exposes an untyped upstream flow as a flow of Result<Vacation>. Each collection collects the
 * upstream through an UpdateVacationMapCollector that also receives the vacation.
 */
package com.miridex.graphql

import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateVacationMap(
    private val upstream: Flow<*>,
    private val vacation: Vacation,
) : Flow<Result<Vacation>> {

    override suspend fun collect(collector: FlowCollector<Result<Vacation>>) {
        @Suppress("UNCHECKED_CAST")
        (upstream as Flow<com.apollographql.apollo.api.ApolloResponse<*>>).collect(UpdateVacationMapCollector(collector as FlowCollector<Any?>, vacation))
    }
}
