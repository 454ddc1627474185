/*
 * Serializes pagination arguments into a GraphQL input object, writing only the fields whose
 * Optional is Present; reading this type back from JSON is not supported and throws.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.GQLPaginationArgs

object GQLPaginationArgs_InputAdapter : Adapter<GQLPaginationArgs> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GQLPaginationArgs {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GQLPaginationArgs,
  ) {
    // An Absent offset leaves the key out entirely, while Present(null) writes an explicit null,
    // so unset and cleared stay distinct; limit follows the same rule.
    if (value.offset is Optional.Present) {
      writer.name("offset")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.offset)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
