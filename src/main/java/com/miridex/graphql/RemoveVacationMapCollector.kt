/*
 * Turns each Apollo response from a vacation removal into a Result for downstream. With no GraphQL
 * errors it becomes Success with the response data, and otherwise Error.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import logging.AppLogger
import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveVacationMapCollector<T>(
    private val downstream: FlowCollector<Result<*>>,
    private val vacation: Vacation
) : FlowCollector<T> {
    /**
     * The value is cast to ApolloResponse, so any other value throws ClassCastException despite
     * the generic T.
     */
    override suspend fun emit(value: T) {
        val response = (value as ApolloResponse<*>)
        val data =
            when (response.hasErrors()) {
                false -> {
                    AppLogger.logger.h("$vacation")
                    // Without errors, data is expected non-null; if it is missing, the
                    // transport exception is emitted as an error result.
                    response.data?.let { Result.Success(it) }
                        ?: Result.Error(response.exception ?: Throwable())
                }
                true -> {
                    // Only the first error's message is logged and wrapped; a null message gives a
                    // Throwable with no message.
                    AppLogger.logger.k(response.errors?.firstOrNull()?.message)
                    Result.Error(Throwable(response.errors?.firstOrNull()?.message))
                }
            }
        downstream.emit(data)
    }
}
