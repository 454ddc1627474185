/*
 * Turns each Apollo response into one Result. GraphQL errors give Result.Error with the first
 * message, missing data gives Result.Error with the response exception or a bare Throwable, and
 * otherwise Result.Success holds the data.
 */
package com.miridex.graphql

class SetFleetKeyMapCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Any?>
) : kotlinx.coroutines.flow.FlowCollector<com.apollographql.apollo.api.ApolloResponse<*>> {

    override suspend fun emit(value: com.apollographql.apollo.api.ApolloResponse<*>) {
        collector.emit(
            if (value.hasErrors()) {
                Result.Error(Throwable(value.errors?.firstOrNull()?.message))
            } else if (value.data == null) {
                Result.Error(value.exception ?: Throwable())
            } else {
                Result.Success(value.data!!)
            }
        )
    }
}
