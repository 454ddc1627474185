/*
 * Writes UserTripsQuery's pagination variable into a caller-opened JSON object and hands the
 * nested input object to GQLPaginationArgs_InputAdapter.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserTripsQuery
import com.miridex.graphql.type.adapter.GQLPaginationArgs_InputAdapter

public object UserTripsQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UserTripsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("pagination")
    // obj() wraps the input adapter so the pagination value is written inside its own braces.
    GQLPaginationArgs_InputAdapter.obj().toJson(writer, customScalarAdapters, value.pagination)
  }
}
