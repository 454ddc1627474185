/*
 * Emits one Result per Apollo response. On success the payload is the Vacation given at
 * construction, not response data. On errors the first error message is logged and wrapped in
 * Result.Error.
 */
package com.miridex.graphql

import logging.AppLogger

class UpdateVacationMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>,
    private val vacation: com.miridex.graphql.model.Vacation
) : kotlinx.coroutines.flow.FlowCollector<com.apollographql.apollo.api.ApolloResponse<*>> {

    override suspend fun emit(value: com.apollographql.apollo.api.ApolloResponse<*>){
        if (! value.hasErrors()) {
            // The vacation is logged and then sent downstream.
            AppLogger.logger.d(vacation.toString()).run {
                Result.Success (
                    vacation
                )
            }
        } else {
            AppLogger.logger.e(value.errors?.firstOrNull()?.message ?: "").run {
                Result.Error(Throwable(value.errors?.firstOrNull()?.message))
            }
        }.let {
            collector.emit(it)
        }
    }
}
