/*
 * Takes each Apollo response from upstream, logs the milliseconds elapsed since the start time,
 * and forwards the past trips converted to UserTrip objects.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import logging.AppLogger
import com.miridex.graphql.model.UserTrip
import kotlinx.coroutines.flow.FlowCollector

internal class PastTripsMapCollector(
    private val downstream: FlowCollector<List<UserTrip>?>,
    private val start: Long
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = (value as ApolloResponse<*>)
        val duration = System.currentTimeMillis() - start
        AppLogger.logger.h("$duration")
        // Null data or a null pastTrips list sends null downstream, not an empty list.
        downstream.emit((response.data as PastTripsQuery.Data?)?.pastTrips?.map {
            UserTrip.fromGQLObject(it.userTripDetails)
        })
    }
}
