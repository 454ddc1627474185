/*
 * Writes a user work schedule as a GraphQL input object with all four fields always present, in a
 * fixed order. The workHours list is handed element by element to GQLWorkHoursInput_InputAdapter,
 * so each entry becomes a nested object; decoding is not supported and throws.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.miridex.graphql.type.GQLUserWorkScheduleInput

object GQLUserWorkScheduleInput_InputAdapter : Adapter<GQLUserWorkScheduleInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GQLUserWorkScheduleInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GQLUserWorkScheduleInput,
  ) {
    writer.name("workHours")
    // obj() wraps each element's fields in its own JSON object and list() makes the collection an
    // array, so two work hours entries become [{...},{...}].
    GQLWorkHoursInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.workHours)
    writer.name("tzName")
    StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    writer.name("weeklyReminders")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.weeklyReminders)
  }
}
