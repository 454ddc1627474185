/*
 * Maps each Apollo response to one downstream value: Result.Error with the first GraphQL error
 * message when errors exist, otherwise Result.Success(true), ignoring the response data.
 */
package com.miridex.graphql

class SendFormMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>
) : kotlinx.coroutines.flow.FlowCollector<com.apollographql.apollo.api.ApolloResponse<*>> {

    override suspend fun emit(value: com.apollographql.apollo.api.ApolloResponse<*>) {
        collector.emit(
            if (value.hasErrors()) {
                Result.Error(Throwable(value.errors?.firstOrNull()?.message))
            } else {
                Result.Success(true)
            }
        )
    }
}
