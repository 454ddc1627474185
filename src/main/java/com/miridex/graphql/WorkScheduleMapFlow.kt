/*
 * Adapts an upstream flow of Apollo responses into work schedule Results, delegating each
 * collection to a new WorkScheduleMapCollector.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WorkScheduleMapFlow(
    private val upstream: Flow<ApolloResponse<*>>
) : Flow<Result<WorkSchedule>> {
    override suspend fun collect(collector: FlowCollector<Result<WorkSchedule>>) {
        upstream.collect(WorkScheduleMapCollector(collector))
    }
}
