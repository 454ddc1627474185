/*
 * Serializes a whole form submission. The uuid, type, name, pages, timestamp and fleets are always
 * written, while vinNumber, plateNumber, vehicleType and sent appear only when Optional.Present.
 * Pages delegate to GQLFormPageInput_InputAdapter, which in turn delegates to the item and
 * attachment adapters, so one call writes the full nested tree. Keys come out in the fixed order
 * of these statements.
 */
package com.miridex.graphql.type.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLFormInput

object GQLFormInput_InputAdapter : Adapter<GQLFormInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLFormInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLFormInput,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("type")
    IntAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    // Absent leaves out the key. Present(null) writes an explicit null through
    // NullableStringAdapter after present() unwraps the Optional. The same pattern holds for
    // plateNumber and vehicleType.
    if(value.vinNumber is Optional.Present) {
      writer.name("vinNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.vinNumber)
    }
    if(value.plateNumber is Optional.Present) {
      writer.name("plateNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.plateNumber)
    }
    if(value.vehicleType is Optional.Present) {
      writer.name("vehicleType")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.vehicleType)
    }
    writer.name("pages")
    // Each page becomes its own JSON object in an array, in list order; an empty list yields [].
    GQLFormPageInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.pages)
    writer.name("timestamp")
    // timestamp is required and uses the Date adapter without nullable(), whereas sent below adds
    // nullable() so that Present(null) writes JSON null.
    customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer, customScalarAdapters, value.timestamp)
    if(value.sent is Optional.Present) {
      writer.name("sent")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().present().toJson(writer, customScalarAdapters, value.sent)
    }
    writer.name("fleets")
    // fleets is a required list of strings, written as an array even when empty.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.fleets)
  }
}
