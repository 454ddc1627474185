/*
 * Describes the result of an attachment upload mutation. It is a single non-null
 * formAttachmentUpload field called with five arguments, each bound to the operation variable of
 * the same name, and only the resulting attachment's uuid is read back.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLFormAttachment
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object FormAttachmentUploadMutationSelections {
  private val __formAttachmentUpload: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "uuid",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * The variable names file, formUuid, pageKey, sent and uuid must match the ones the mutation
   * text declares, because each argument takes its value from that variable when the operation
   * runs.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "formAttachmentUpload",
  		type = GQLFormAttachment.type.notNull()
  	)
  	.arguments(listOf(CompiledArgument.Builder(Mutation.__formAttachmentUpload_file)
  		.value(CompiledVariable("file"))
  		.build(),
  	CompiledArgument.Builder(Mutation.__formAttachmentUpload_formUuid)
  		.value(CompiledVariable("formUuid"))
  		.build(),
  	CompiledArgument.Builder(Mutation.__formAttachmentUpload_pageKey)
  		.value(CompiledVariable("pageKey"))
  		.build(),
  	CompiledArgument.Builder(Mutation.__formAttachmentUpload_sent)
  		.value(CompiledVariable("sent"))
  		.build(),
  	CompiledArgument.Builder(Mutation.__formAttachmentUpload_uuid)
  		.value(CompiledVariable("uuid"))
  		.build()))
  	.selections(__formAttachmentUpload)
  	.build())
}
