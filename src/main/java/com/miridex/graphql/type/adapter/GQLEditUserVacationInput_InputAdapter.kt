/*
 * Writes all four fields of GQLEditUserVacationInput every time, since none is Optional; fromJson
 * throws. The uuid and tzName strings go through StringAdapter, and both times go through the
 * adapter registered for the Date scalar.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLEditUserVacationInput

object GQLEditUserVacationInput_InputAdapter : Adapter<GQLEditUserVacationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLEditUserVacationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLEditUserVacationInput,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("startTime")
    // The adapter is requested as Adapter<Any>, so no DateValue type is fixed for startTime in
    // this call; endTime repeats the same lookup.
    customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer, customScalarAdapters, value.startTime)
    writer.name("endTime")
    customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer, customScalarAdapters, value.endTime)
    writer.name("tzName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
  }
}
