/*
 * Converts each work schedule query response into a Result. GraphQL errors give an Error, and
 * missing data gives an Error. Otherwise it gives a Success built from userWorkScheduleV2.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import logging.AppLogger
import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.flow.FlowCollector

internal class WorkScheduleMapCollector<T>(
    private val downstream: FlowCollector<Result<WorkSchedule>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<*>
        AppLogger.logger.h("$response")
        val responseResult = if (response.hasErrors()) {
            // All error messages are joined, each followed by a newline; errors "a" and "b" give
            // "a", newline, "b", newline.
            val message = response.errors?.fold("") { x, y ->
                x + y.message + "\n"
            } ?: ""
            AppLogger.logger.k(message)
            Result.Error(Throwable(message))
        } else if (response.data == null) {
            // With no errors and no data, the response exception is used if present, else a
            // Throwable saying "No data".
            Result.Error(response.exception ?: Throwable("No data"))
        } else {
            // Reached only without errors and with non-null data.
            val data = response.data!! as UserWorkScheduleQuery.Data
            val workSchedule = WorkSchedule.fromGQLObject(data.userWorkScheduleV2)
            Result.Success(workSchedule)
        }
        downstream.emit(responseResult)
    }
}
