/*
 * Maps each user vacations query response to a list of Vacation objects, logging the raw list
 * before converting it.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import logging.AppLogger
import com.miridex.graphql.model.Vacation
import kotlinx.coroutines.flow.FlowCollector

internal class VacationsMapCollector<T>(
    private val downstream: FlowCollector<List<Vacation>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response = (value as ApolloResponse<*>)
        AppLogger.logger.h("${(response.data as UserVacationsQuery.Data?)?.userVacations}")
        // Missing data or a null userVacations list becomes an empty list, so downstream never
        // receives null.
        val transformedUserVacations =
            (response.data as UserVacationsQuery.Data?)
                ?.userVacations
                ?.map { Vacation.fromGQLObject(it) }
                ?: listOf<Vacation>()
        downstream.emit(transformedUserVacations)
    }
}
