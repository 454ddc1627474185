/*
 * Collecting this flow collects the subscription responses through SubscribeUserTripMapCollector,
 * so downstream receives a UserTrip or null for each response.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeUserTripMapFlow(
    private val upstream: Flow<ApolloResponse<UserTripChangedSubscription.Data>>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SubscribeUserTripMapCollector(collector))
    }
}
