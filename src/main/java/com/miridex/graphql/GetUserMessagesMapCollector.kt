/*
 * Maps each Apollo messages response into a list of UserMessage, one per returned message.
 * Response errors are never inspected, and only the data is read.
 */
package com.miridex.graphql

import timber.log.Timber
import com.apollographql.apollo.api.ApolloResponse
import com.miridex.graphql.model.UserMessage

class GetUserMessagesMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as ApolloResponse<*>
        // Evaluated for the log call below, which does not receive it
        (response.data as UserMessagesQuery.Data?)?.userMessages?.size
        Timber.d(null as String?)
        // The id, version, title, body and timestamp fields are copied one for one. A null data or
        // userMessages forwards null rather than an empty list.
        downstream.emit(
            (response.data as UserMessagesQuery.Data?)?.userMessages?.map { message ->
                UserMessage(
                    id = message.id,
                    version = message.version,
                    title = message.title,
                    body = message.body,
                    timestamp = message.timestamp,
                )
            },
        )
    }
}
