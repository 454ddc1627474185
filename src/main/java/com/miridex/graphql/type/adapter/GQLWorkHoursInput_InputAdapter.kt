/*
 * Writes one work hours entry as a GraphQL input object, emitting startTime, endTime, weekDay and
 * enabled unconditionally because none of them is Optional; it serves as the element adapter for
 * the workHours list of the work schedule input, and fromJson throws since the type is input only.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.type.GQLWorkHoursInput

object GQLWorkHoursInput_InputAdapter : Adapter<GQLWorkHoursInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GQLWorkHoursInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GQLWorkHoursInput,
  ) {
    // Start and end times are passed through as plain strings, with no format check at this point.
    writer.name("startTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
    writer.name("endTime")
    StringAdapter.toJson(writer, customScalarAdapters, value.endTime)
    writer.name("weekDay")
    IntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
