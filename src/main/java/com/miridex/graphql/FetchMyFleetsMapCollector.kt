/*
 * Maps each Apollo fleets response into a Result for the downstream collector. Errors take
 * priority and carry the first error message. Null data becomes an error, and otherwise the
 * myFleets list is converted to Result.Success.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse

class FetchMyFleetsMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApolloResponse<*>
        val result = if (response.hasErrors()) {
            Result.Error(
                Throwable("Failed to fetch My fleets"),
                response.errors?.firstOrNull()?.message,
            )
        } else if (response.data == null) {
            Result.Error(Throwable("Null data received in fetchMyFleets"))
        } else {
            // This branch runs only when data was checked non-null above, and the !! below relies
            // on that check.
            @Suppress("UNCHECKED_CAST")
            val response = response as ApolloResponse<MyFleetsQuery.Data>
            Result.Success(GraphQLUtils.asCompanionFleets(response.data!!.myFleets))
        }
        downstream.emit(result)
    }
}
