/*
 * Serializes a trip input for GraphQL: tripUuid is required and always written, while incognito,
 * nonScorable, fleets, installationHash and aiNst are written only when their Optional is Present.
 * Absent fields are left out of the object and Present(null) becomes an explicit JSON null; the
 * adapter cannot decode and throws if used on a response.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.miridex.graphql.type.UserTripInput

object UserTripInput_InputAdapter : Adapter<UserTripInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserTripInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserTripInput,
  ) {
    // tripUuid is written first and is non-null, so StringAdapter is used without a nullable
    // wrapper.
    writer.name("tripUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)
    if (value.incognito is Optional.Present) {
      writer.name("incognito")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.incognito)
    }
    if (value.nonScorable is Optional.Present) {
      writer.name("nonScorable")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.nonScorable)
    }
    if (value.fleets is Optional.Present) {
      writer.name("fleets")
      // fleets is a nullable list of non-null strings, so Present(null) writes null and Present of
      // two ids writes a two-element string array.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.fleets)
    }
    if (value.installationHash is Optional.Present) {
      writer.name("installationHash")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.installationHash)
    }
    if (value.aiNst is Optional.Present) {
      writer.name("aiNst")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.aiNst)
    }
  }
}
