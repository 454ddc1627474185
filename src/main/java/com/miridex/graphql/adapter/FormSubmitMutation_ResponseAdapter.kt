/*
 * Maps the formSubmit mutation's response to FormSubmitMutation.Data and back. The outer adapter
 * reads one key and passes its object to FormSubmit via obj(); FormSubmit keeps only the uuid
 * string. A missing key at either level stops decoding with missingField rather than returning
 * partial data.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FormSubmitMutation

object FormSubmitMutation_ResponseAdapter {
  object Data : Adapter<FormSubmitMutation.Data> {
    /**
     * Branch 0 of the when refers to the first entry here, so this list and the branches must
     * change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("formSubmit")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormSubmitMutation.Data {
      var _formSubmit: FormSubmitMutation.FormSubmit? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _formSubmit = FormSubmitMutation_ResponseAdapter.FormSubmit.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"formSubmit":{"uuid":"u1"}} fills this with FormSubmit(uuid = "u1"), while a
      // body without formSubmit throws here.
      val formSubmit__ = _formSubmit
      if (formSubmit__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "formSubmit")
      }
      return FormSubmitMutation.Data(
        formSubmit = formSubmit__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FormSubmitMutation.Data
    ) {
      writer.name("formSubmit")
      FormSubmitMutation_ResponseAdapter.FormSubmit.obj().toJson(writer, customScalarAdapters, value.formSubmit)
    }

  }

  object FormSubmit : Adapter<FormSubmitMutation.FormSubmit> {
    val RESPONSE_NAMES: List<String> = listOf("uuid")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormSubmitMutation.FormSubmit {
      var _uuid: String? = null

      // A duplicate uuid key overwrites the earlier value, so the last one read wins.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val uuid__ = _uuid
      if (uuid__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "uuid")
      }
      return FormSubmitMutation.FormSubmit(
        uuid = uuid__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FormSubmitMutation.FormSubmit
    ) {
      // No beginObject here: Data.toJson reaches this method through obj(), which adds the braces.
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }

  }
}
