/*
 * Writes the user message filter arguments as a GraphQL input object: version is always written as
 * a non-null Int, while startTimestamp is written only when its Optional is Present, and decoding
 * throws because the type is input only.
 */
package com.miridex.graphql.type.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLUserMessageFilterArgs

object GQLUserMessageFilterArgs_InputAdapter : Adapter<GQLUserMessageFilterArgs> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GQLUserMessageFilterArgs {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GQLUserMessageFilterArgs,
  ) {
    writer.name("version")
    IntAdapter.toJson(writer, customScalarAdapters, value.version)
    if (value.startTimestamp is Optional.Present) {
      writer.name("startTimestamp")
      // startTimestamp is encoded by the adapter registered in customScalarAdapters for the Date
      // scalar type, made nullable so Present(null) writes a JSON null, and wrapped with present()
      // to unwrap the Optional.
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().present().toJson(writer, customScalarAdapters, value.startTimestamp)
    }
  }
}
