/*
 * Serializes GQLDateFilterArgs to input JSON; reading throws because an input type is only ever
 * written. Each bound is written only when it is Optional.Present. It goes through the adapter
 * looked up for the Date scalar, and present() unwraps the Optional while nullable() lets a null
 * inside it through.
 */
package com.miridex.graphql.type.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLDateFilterArgs

object GQLDateFilterArgs_InputAdapter : Adapter<GQLDateFilterArgs> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLDateFilterArgs {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLDateFilterArgs,
  ) {
    // An Absent start leaves out the key entirely, while Present(null) writes "start": null, so
    // unset and cleared give different JSON.
    if(value.start is Optional.Present) {
      writer.name("start")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().present().toJson(writer, customScalarAdapters, value.start)
    }
    if(value.end is Optional.Present) {
      writer.name("end")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().present().toJson(writer, customScalarAdapters, value.end)
    }
  }
}
