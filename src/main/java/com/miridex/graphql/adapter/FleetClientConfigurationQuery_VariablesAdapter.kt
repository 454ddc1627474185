/*
 * Writes fleetKey as the only variable of the fleet client configuration query and passes it
 * straight to StringAdapter, which emits it as a plain JSON string.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.FleetClientConfigurationQuery

object FleetClientConfigurationQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FleetClientConfigurationQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("fleetKey")
    
    StringAdapter.toJson(writer, customScalarAdapters, value.fleetKey)
  }
}
