/*
 * Exposes an untyped upstream flow as a flow of Result<UpdateUserWorkScheduleMutation.Data>.
 * Collecting it collects the upstream through UpdateWorkScheduleMapCollector, which converts each
 * response.
 */
package com.miridex.graphql

import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateWorkScheduleMap(
    private val upstream: Flow<*>,
    private val workSchedule: WorkSchedule,
) : Flow<Result<UpdateUserWorkScheduleMutation.Data>> {

    override suspend fun collect(collector: FlowCollector<Result<UpdateUserWorkScheduleMutation.Data>>) {
        // Both casts are erased at runtime, so no element is type-checked here.
        @Suppress("UNCHECKED_CAST")
        (upstream as Flow<Any?>).collect(UpdateWorkScheduleMapCollector(collector as FlowCollector<Any?>, workSchedule))
    }
}
