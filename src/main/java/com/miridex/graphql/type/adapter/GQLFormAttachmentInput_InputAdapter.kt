/*
 * Serializes a form attachment as its uuid string alone. GQLFormPageInput_InputAdapter writes it
 * once per attachment through obj().list(). fromJson throws because input types are never read
 * back.
 */
package com.miridex.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.type.GQLFormAttachmentInput

object GQLFormAttachmentInput_InputAdapter : Adapter<GQLFormAttachmentInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GQLFormAttachmentInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GQLFormAttachmentInput,
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
  }
}
