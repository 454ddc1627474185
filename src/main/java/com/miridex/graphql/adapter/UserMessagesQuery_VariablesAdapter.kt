/*
 * Writes the query's variables as one "filter" entry, encoding the filter input object through its
 * generated input adapter. It adds no object braces of its own, so callers must already be inside
 * an open JSON object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserMessagesQuery
import com.miridex.graphql.type.adapter.GQLUserMessageFilterArgs_InputAdapter

public object UserMessagesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UserMessagesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  )  {
    writer.name("filter")
    GQLUserMessageFilterArgs_InputAdapter.obj().toJson(writer, customScalarAdapters, value.filter)
  }
}
