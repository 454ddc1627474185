/*
 * Builds a GraphQL mutation that uploads a file as an attachment to a form page and returns the
 * uuid of the attachment. The constructor properties are the operation's variables, and
 * serializeVariables passes them to the variables adapter to be written. adapter() reads the
 * response into Data through the response adapter. id(), name() and document() return the
 * companion constants, and rootField() pairs the schema Mutation type with the generated
 * selections.
 */
package com.miridex.graphql

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Upload
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.FormAttachmentUploadMutation_ResponseAdapter
import com.miridex.graphql.adapter.FormAttachmentUploadMutation_VariablesAdapter
import com.miridex.graphql.selections.FormAttachmentUploadMutationSelections
import org.intellij.lang.annotations.Language

/**
 * sent defaults to Optional.Absent, which Apollo keeps distinct from Optional.Present(null), so a
 * caller can either leave the variable unset or set it to null. The other four variables are
 * required, matching their non-null types in the document.
 */
data class FormAttachmentUploadMutation(
  val file: Upload,
  val formUuid: String,
  val pageKey: String,
  val uuid: String,
  val sent: Optional<DateValue?> = Optional.Absent,
) : Mutation<FormAttachmentUploadMutation.Data>  {


  /**
   * Has one non-null field, which mirrors the only selection in the document.
   */
  data class Data(
    val formAttachmentUpload: FormAttachmentUpload,
  ) : Mutation.Data   


  data class FormAttachmentUpload(
    val uuid: String,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    FormAttachmentUploadMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = FormAttachmentUploadMutation_ResponseAdapter.Data.obj()

  override fun rootField() = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(FormAttachmentUploadMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "5396f2abe0e5e00e00d5b2ce3d1b29c1d25a02c311bd28a4f3ea975588ce5070"

    const val OPERATION_NAME: String = "FormAttachmentUpload"

    // Each ${'$'} in the Kotlin string gives a literal dollar sign, so the text reads $file,
    // $formUuid and so on.
    @Language("GraphQL")
    val OPERATION_DOCUMENT: String = 
        "mutation FormAttachmentUpload(${'$'}file: Upload!, ${'$'}formUuid: String!, ${'$'}pageKey: String!, ${'$'}uuid: String!, ${'$'}sent: Date) { formAttachmentUpload(file: ${'$'}file, formUuid: ${'$'}formUuid, pageKey: ${'$'}pageKey, uuid: ${'$'}uuid, sent: ${'$'}sent) { uuid } }"
  }
}
