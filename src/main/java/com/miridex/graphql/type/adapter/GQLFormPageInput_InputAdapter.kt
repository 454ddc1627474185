/*
 * Writes one form page: its pageKey, then an items array and an attachments array, each element
 * serialized by the matching input adapter. GQLFormInput_InputAdapter calls it once per page, and
 * fromJson throws.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.miridex.graphql.type.GQLFormPageInput

object GQLFormPageInput_InputAdapter : Adapter<GQLFormPageInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLFormPageInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLFormPageInput,
  ) {
    writer.name("pageKey")
    StringAdapter.toJson(writer, customScalarAdapters, value.pageKey)
    writer.name("items")
    // obj() wraps the item adapter, which writes only names and values, in its own JSON object,
    // and list() writes one per element in order.
    GQLFormItemInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.items)
    writer.name("attachments")
    GQLFormAttachmentInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.attachments)
  }
}
