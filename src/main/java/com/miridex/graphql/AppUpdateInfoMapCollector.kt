/*
 * Turns each Apollo response from an upstream flow into a value for the downstream collector, and
 * AppUpdateInfoMapFlow installs it per collection. Errors are checked before data. A response with
 * errors yields Result.Error carrying the first error's message, and a response with null data
 * yields Result.Error. Otherwise the collector forwards Result.Success, or null when appUpdateInfo
 * is absent.
 */
package com.miridex.graphql

import timber.log.Timber
import com.apollographql.apollo.api.ApolloResponse
import com.miridex.common.model.AppUpdateInfo

class AppUpdateInfoMapCollector(private val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if upstream emits anything other than an
        // ApolloResponse.
        val response = value as ApolloResponse<*>
        if (response.hasErrors()) {
            downstream.emit(
                Result.Error(
                    Throwable("Failed to fetch AppUpdateInfo"),
                    response.errors?.firstOrNull()?.message,
                )
            )
            return
        }
        if (response.data == null) {
            downstream.emit(Result.Error(Throwable("Null data received in getAppUpdateInfo")))
            return
        }
        // Null is emitted when appUpdateInfo is null, and Result.Success only when it
        // is present.
        val result: Result<AppUpdateInfo>? = (response.data as AppUpdateInfoQuery.Data?)?.let { data ->
            data.appUpdateInfo?.let { appUpdated ->
                // Evaluated for the log call below, which does not receive it
                appUpdated.toString()
                Timber.d(null as String?)
                Result.Success(GraphQLUtils.asCompanionAppUpdated(appUpdated))
            }
        }
        downstream.emit(result)
    }
}
