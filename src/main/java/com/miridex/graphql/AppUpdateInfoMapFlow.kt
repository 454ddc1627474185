/*
 * Wraps an upstream flow so each collection passes its values through a new
 * AppUpdateInfoMapCollector.
 */
package com.miridex.graphql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppUpdateInfoMapFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(AppUpdateInfoMapCollector(collector))
    }
}
