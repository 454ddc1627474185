/*
 * Converts each work-schedule mutation response into a Result and sends it downstream. GraphQL
 * errors are checked first, then missing data; otherwise the result is a success.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.WorkSchedule
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger

class UpdateWorkScheduleMapCollector<T>(
    private val downstream: FlowCollector<T>,
    private val workSchedule: WorkSchedule,
) : FlowCollector<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val response = value as ApolloResponse<UpdateUserWorkScheduleMutation.Data>
        // Errors are checked before data, so a response with both still becomes Result.Error with
        // the first error's message.
        val result = if (response.hasErrors()) {
            AppLogger.e("${response.errors?.firstOrNull()?.message}")
            Result.Error(Throwable(response.errors?.firstOrNull()?.message))
        } else if (response.data == null) {
            // A bare Throwable is used when no exception is attached, so downstream always gets an
            // error object.
            Result.Error(response.exception ?: Throwable())
        } else {
            AppLogger.d("$workSchedule")
            Result.Success(response.data!!)
        }

        return downstream.emit(result as T)
    }
}
