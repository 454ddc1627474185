/*
 * Writes one form item as type, key and, only when Optional.Present, value.
 * GQLFormPageInput_InputAdapter calls it once per entry in a page's items list. Reading throws
 * since only the input direction is supported.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.GQLFormItemInput

object GQLFormItemInput_InputAdapter : Adapter<GQLFormItemInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLFormItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLFormItemInput,
  ) {
    writer.name("type")
    IntAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    // For example, an Absent value yields {"type":1,"key":"k"} with no value key, while
    // Present(null) adds "value":null.
    if(value.value is Optional.Present) {
      writer.name("value")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.value)
    }
  }
}
