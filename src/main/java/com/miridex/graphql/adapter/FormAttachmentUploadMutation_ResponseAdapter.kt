/*
 * Decodes and encodes the response of the form attachment upload mutation. The nested
 * FormAttachmentUpload adapter reads the top-level formAttachmentUpload object through obj(), and
 * its only field, uuid, is a plain string. Decoding returns a result only when both levels find
 * their keys; otherwise missingField throws with the absent name.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FormAttachmentUploadMutation

object FormAttachmentUploadMutation_ResponseAdapter {
  object Data : Adapter<FormAttachmentUploadMutation.Data> {
    /**
     * selectName returns 0 for this key; any other key is passed over, and the end of the object
     * ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("formAttachmentUpload")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormAttachmentUploadMutation.Data {
      var _formAttachmentUpload: FormAttachmentUploadMutation.FormAttachmentUpload? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _formAttachmentUpload = FormAttachmentUploadMutation_ResponseAdapter.FormAttachmentUpload.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copying into a val lets the null check smart-cast it to the non-null type the constructor
      // needs.
      val formAttachmentUpload__ = _formAttachmentUpload
      if (formAttachmentUpload__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "formAttachmentUpload")
      }
      return FormAttachmentUploadMutation.Data(
        formAttachmentUpload = formAttachmentUpload__
      )
    }

    /**
     * The value under formAttachmentUpload gets its own braces from obj(), while the inner toJson
     * writes uuid without them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FormAttachmentUploadMutation.Data
    ) {
      writer.name("formAttachmentUpload")
      FormAttachmentUploadMutation_ResponseAdapter.FormAttachmentUpload.obj().toJson(writer, customScalarAdapters, value.formAttachmentUpload)
    }

  }

  object FormAttachmentUpload : Adapter<FormAttachmentUploadMutation.FormAttachmentUpload> {
    val RESPONSE_NAMES: List<String> = listOf("uuid")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormAttachmentUploadMutation.FormAttachmentUpload {
      var _uuid: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"formAttachmentUpload":{}} reaches this point with _uuid still null and throws
      // for "uuid".
      val uuid__ = _uuid
      if (uuid__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "uuid")
      }
      return FormAttachmentUploadMutation.FormAttachmentUpload(
        uuid = uuid__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FormAttachmentUploadMutation.FormAttachmentUpload
    ) {
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }

  }
}
