/*
 * Writes the FormsQuery variables as one required string entry, fleetKey, emitting only the name
 * and value, so the caller opens and closes the variables object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.FormsQuery

public object FormsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: FormsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("fleetKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.fleetKey)
  }
}
