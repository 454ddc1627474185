/*
 * Writes the upload mutation's variables in a fixed order: the file through UploadAdapter, then
 * formUuid, pageKey and uuid as strings, and sent last, only when it was supplied.
 */
package com.miridex.graphql.adapter

import datetime.DateValue
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.UploadAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.miridex.graphql.FormAttachmentUploadMutation
import com.miridex.graphql.type.Date

object FormAttachmentUploadMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: FormAttachmentUploadMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("file")
    
    UploadAdapter.toJson(writer, customScalarAdapters, value.file)
    writer.name("formUuid")
    
    StringAdapter.toJson(writer, customScalarAdapters, value.formUuid)
    writer.name("pageKey")
    
    StringAdapter.toJson(writer, customScalarAdapters, value.pageKey)
    writer.name("uuid")
    
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    // Optional.Absent leaves "sent" out of the JSON entirely, while Present(null) writes "sent":
    // null because the Date adapter is wrapped as nullable; present() unwraps the Optional before
    // writing.
    if (value.sent is Optional.Present) {
      writer.name("sent")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).nullable().present().toJson(writer, customScalarAdapters, value.sent)
    }
  }
}
