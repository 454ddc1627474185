/*
 * Maps the updateUserTrip mutation response to UpdateUserTripMutation.Data and back. Data reads
 * the one top-level field and hands its object to UpdateUserTrip through an unbuffered obj();
 * UpdateUserTrip never rewinds, so no buffering is needed. UpdateUserTrip collects five fields by
 * their index in RESPONSE_NAMES, then builds the result. Four of those fields are required, and
 * aiNst may be null. toJson writes the same five names in the same order as RESPONSE_NAMES.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserTripMutation

object UpdateUserTripMutation_ResponseAdapter {
  object Data : Adapter<UpdateUserTripMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserTripMutation.Data {
      var _updateUserTrip: UpdateUserTripMutation.UpdateUserTrip? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateUserTrip = UpdateUserTrip.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateUserTripMutation.Data(
        updateUserTrip = _updateUserTrip ?: throw com.apollographql.apollo.api.missingField(reader,
            "updateUserTrip")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserTripMutation.Data,
    ) {
      writer.name("updateUserTrip")
      UpdateUserTrip.obj().toJson(writer, customScalarAdapters, value.updateUserTrip)
    }

    val RESPONSE_NAMES: List<String> = listOf("updateUserTrip")
  }

  object UpdateUserTrip : Adapter<UpdateUserTripMutation.UpdateUserTrip> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserTripMutation.UpdateUserTrip {
      // Each local starts null so a missing key can be told apart from a received value; the
      // checks at construction turn a missing key into missingField.
      var tripUuid: String? = null
      var incognito: Boolean? = null
      var nonScorable: Boolean? = null
      var version: Int? = null
      var aiNst: Int? = null
      while (true) {
        // selectName gives the position in RESPONSE_NAMES, so the branch numbers 0 to 4 must
        // follow that list's order; reordering one without the other assigns values to the wrong
        // fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tripUuid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> incognito = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> nonScorable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> version = IntAdapter.fromJson(reader, customScalarAdapters)
          // NullableIntAdapter accepts a JSON null, so aiNst stays null whether the key is absent
          // or sent as null.
          4 -> aiNst = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"tripUuid":"t1","incognito":true,"nonScorable":false,"version":3} yields
      // aiNst = null, while dropping "version" throws missingField for version.
      return UpdateUserTripMutation.UpdateUserTrip(
        tripUuid = tripUuid ?: throw com.apollographql.apollo.api.missingField(reader, "tripUuid"),
        incognito = incognito ?: throw com.apollographql.apollo.api.missingField(reader, "incognito"),
        nonScorable = nonScorable ?: throw com.apollographql.apollo.api.missingField(reader, "nonScorable"),
        version = version ?: throw com.apollographql.apollo.api.missingField(reader, "version"),
        aiNst = aiNst
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: UpdateUserTripMutation.UpdateUserTrip,
    ) {
      writer.name("tripUuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.tripUuid)

      writer.name("incognito")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.incognito)

      writer.name("nonScorable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nonScorable)

      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)

      writer.name("aiNst")
      // A null aiNst is written as a JSON null rather than skipped.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.aiNst)
    }

    val RESPONSE_NAMES: List<String> = listOf("tripUuid", "incognito", "nonScorable",
        "version", "aiNst")
  }
}
