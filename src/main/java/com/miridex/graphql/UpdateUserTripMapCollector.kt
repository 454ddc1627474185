/*
 * Maps each Apollo response to Result.Error with a fixed update-failure message when it has
 * errors, otherwise to Result.Success with an empty string; response data is never read.
 */
package com.miridex.graphql

class UpdateUserTripMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>
) : kotlinx.coroutines.flow.FlowCollector<com.apollographql.apollo.api.ApolloResponse<*>> {

    override suspend fun emit(value: com.apollographql.apollo.api.ApolloResponse<*>) {
        collector.emit(
            if (value.hasErrors()) {
                Result.Error(message = "Failed to update UserTrip")
            } else {
                Result.Success("")
            }
        )
    }
}
