/*
 * Turns each Apollo response for a trip looked up by UUID into one UserTrip. It forwards null when
 * data, userTripByTripUuid or userTripWithEventsDetails is null. Response errors are not
 * inspected, so they show up downstream only as null.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserTrip

class TripWithEventsMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val userTripWithEventsDetails = ((value as ApolloResponse<*>).data as UserTripByTripUuidQuery.Data?)?.userTripByTripUuid?.userTripWithEventsDetails
        val result: UserTrip? = userTripWithEventsDetails?.let { userTripWithEventsDetails ->
            UserTrip.fromGQLObject(userTripWithEventsDetails)
        }
        downstream.emit(result)
    }
}
