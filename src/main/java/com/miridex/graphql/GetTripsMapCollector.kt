package com.miridex.graphql

import androidx.lifecycle.j0_2
import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserTrip

class GetTripsMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>, private val start: Long) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApolloResponse<*>
        // Evaluated for the log call below, which does not receive it
        System.currentTimeMillis()
        j0_2.h()
        // Null data or trips emit null, otherwise one UserTrip per entry in response order.
        downstream.emit((response.data as UserTripsQuery.Data?)?.userTrips?.map { UserTrip.fromGQLObject(it.userTripDetails) })
    }
}
