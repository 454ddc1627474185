/*
 * Maps each attachment-upload response to the uploaded attachment's uuid. Otherwise it gives an
 * error from the first GraphQL error message, the response exception, or a bare Throwable.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector

class UploadAttachmentMapCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        val result: Result<String> = ((value as ApolloResponse<FormAttachmentUploadMutation.Data>).let {
            if (it.hasErrors()) Result.Error(Throwable(it.errors?.firstOrNull()?.message))
            else if (it.data == null) Result.Error(it.exception ?: Throwable())
            else Result.Success(it.data!!.formAttachmentUpload.uuid)
        })

        return downstream.emit(result as T)
    }
}
