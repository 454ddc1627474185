/*
 * Writes the PastTripsQuery variables as two entries, since and limit, into an object the caller
 * opens and closes. since is a Date custom scalar whose adapter is looked up at call time in
 * customScalarAdapters by Date.type, while limit uses the built-in IntAdapter.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.PastTripsQuery
import com.miridex.graphql.type.Date

public object PastTripsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: PastTripsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("since")
    customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer, customScalarAdapters,
        value.since)

    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
  }
}
