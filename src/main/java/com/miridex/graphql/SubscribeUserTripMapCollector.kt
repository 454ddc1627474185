/*
 * Turns each user-trip subscription response into either a UserTrip built by
 * UserTrip.fromGQLObject from its event details or null. Every branch logs, and the null cases are
 * still emitted downstream.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserTrip
import logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

class SubscribeUserTripMapCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<ApolloResponse<UserTripChangedSubscription.Data>> {

    override suspend fun emit(value: ApolloResponse<UserTripChangedSubscription.Data>) {
        collector.emit(
            if (value.hasErrors()) {
                // run { null } discards the logger's result, so a response with errors becomes a
                // null emission.
                AppLogger.logger.d(value.errors.toString()).run { null }
            } else if (value.data?.userTripChanged?.userTripWithEventsDetails != null) {
                UserTrip.fromGQLObject(value.data?.userTripChanged?.userTripWithEventsDetails!!)
                    .also { AppLogger.logger.d(it.toString()) }
            } else {
                AppLogger.logger.d(value.data.toString()).run { null }
            }
        )
    }
}
