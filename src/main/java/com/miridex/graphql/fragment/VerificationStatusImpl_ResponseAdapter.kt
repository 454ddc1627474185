/*
 * Converts VerificationStatus values to and from Apollo JSON streams. fromJson collects each
 * recognised key into a nullable local, then builds the data class once reading stops; toJson
 * writes the six fields back in a fixed order. Both date fields go through whatever adapter the
 * CustomScalarAdapters holds for the Date scalar, so that registry must map Date.type to an
 * adapter producing DateValue.
 */
package com.miridex.graphql.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.type.Date
import datetime.DateValue

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object VerificationStatusImpl_ResponseAdapter {
  object VerificationStatus : Adapter<com.miridex.graphql.fragment.VerificationStatus> {
    /**
     * Order matters: the index selectName returns for a key is matched against the branch numbers
     * in fromJson, so reordering this list without renumbering those branches would store values
     * into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("dateCreated", "dateUpdated", "status",
        "valid", "verificationSid", "verifiedPhone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.miridex.graphql.fragment.VerificationStatus {
      var dateCreated: DateValue? = null
      var dateUpdated: DateValue? = null
      var status: String? = null
      var valid: Boolean? = null
      var verificationSid: String? = null
      var verifiedPhone: String? = null
      while (true) {
        // Each pass reads one key; an index from 0 to 5 fills its local, and any other result ends
        // the loop. A repeated key simply overwrites the value read earlier.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> dateCreated = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
          1 -> dateUpdated = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
          2 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> valid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> verificationSid = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable adapter is used here, so an explicit JSON null is accepted and leaves
          // verifiedPhone null instead of failing.
          5 -> verifiedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any required field still null after the loop raises missingField with its name.
      // Only verifiedPhone may stay null.
      return com.miridex.graphql.fragment.VerificationStatus(
        dateCreated = dateCreated ?: throw com.apollographql.apollo.api.missingField(reader, "dateCreated"),
        dateUpdated = dateUpdated ?: throw com.apollographql.apollo.api.missingField(reader, "dateUpdated"),
        status = status ?: throw com.apollographql.apollo.api.missingField(reader, "status"),
        valid = valid ?: throw com.apollographql.apollo.api.missingField(reader, "valid"),
        verificationSid = verificationSid ?: throw com.apollographql.apollo.api.missingField(reader, "verificationSid"),
        verifiedPhone = verifiedPhone
      )
    }

    /**
     * Emits only name/value pairs and never opens or closes an object itself, so it must be called
     * while the caller has an object open on the writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.miridex.graphql.fragment.VerificationStatus,
    ) {
      writer.name("dateCreated")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer, customScalarAdapters, value.dateCreated)
      writer.name("dateUpdated")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("valid")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.valid)
      writer.name("verificationSid")
      StringAdapter.toJson(writer, customScalarAdapters, value.verificationSid)
      writer.name("verifiedPhone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifiedPhone)
    }
  }
}
