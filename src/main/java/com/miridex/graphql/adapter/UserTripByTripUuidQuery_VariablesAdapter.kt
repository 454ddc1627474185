/*
 * Serializes the query variables into a JSON object the caller has already opened.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.UserTripByTripUuidQuery

public object UserTripByTripUuidQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UserTripByTripUuidQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The name must be written before its value, and only tripUuid is emitted, as a plain string.
    writer.name("tripUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)
  }
}
