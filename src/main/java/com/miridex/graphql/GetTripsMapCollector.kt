/*
 * Maps each Apollo trips response into a list of UserTrip built from each entry's userTripDetails.
 * Response errors are not checked, so a response without data forwards null.
 */
package com.miridex.graphql

import timber.log.Timber
import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserTrip

class GetTripsMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, private val start: Long) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApolloResponse<*>
        // Evaluated for the log call below, which does not receive it
        System.currentTimeMillis()
        Timber.d(null as String?)
        // A null data or userTrips forwards null, not an empty list.
        downstream.emit((response.data as UserTripsQuery.Data?)?.userTrips?.map { UserTrip.fromGQLObject(it.userTripDetails) })
    }
}
