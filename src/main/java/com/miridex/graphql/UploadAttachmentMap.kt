/*
 * Wraps an untyped upstream flow so that collectors receive Result<String> values built by
 * UploadAttachmentMapCollector.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadAttachmentMap(private val upstream: Flow<*>) : Flow<Result<String>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Result<String>>) =
        (upstream as Flow<Any?>).collect(UploadAttachmentMapCollector(collector as FlowCollector<Any?>))
}
