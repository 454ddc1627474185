/*
 * Serializes a new vacation as startTime, endTime and tzName, all written every time. It matches
 * the edit adapter except that no uuid is written. fromJson throws for this input-only type.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLNewUserVacationInput

object GQLNewUserVacationInput_InputAdapter : Adapter<GQLNewUserVacationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLNewUserVacationInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLNewUserVacationInput,
  ) {
    writer.name("startTime")
    // Both times use the Date scalar adapter requested as Adapter<Any>, so the values pass
    // straight to whatever adapter customScalarAdapters holds for Date.
    customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer, customScalarAdapters, value.startTime)
    writer.name("endTime")
    customScalarAdapters.responseAdapterFor<Any>(Date.type).toJson(writer, customScalarAdapters, value.endTime)
    writer.name("tzName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
  }
}
