/*
 * Emits the fleet query's variables as one string field, fleetKey, into an object the caller has
 * already opened.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.FleetQuery

object FleetQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FleetQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("fleetKey")
    
    StringAdapter.toJson(writer, customScalarAdapters, value.fleetKey)
  }
}
