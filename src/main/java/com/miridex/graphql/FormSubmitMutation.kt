/*
 * Builds a GraphQL mutation that submits a whole form as one GQLFormInput value and returns the
 * uuid of the submitted form. The object carries that single variable, and serializeVariables
 * hands it to the variables adapter. adapter() parses the response into Data. id(), name() and
 * document() return the companion constants.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.FormSubmitMutation_ResponseAdapter
import com.miridex.graphql.adapter.FormSubmitMutation_VariablesAdapter
import com.miridex.graphql.selections.FormSubmitMutationSelections
import com.miridex.graphql.type.GQLFormInput
import org.intellij.lang.annotations.Language

/**
 * In the document this variable is named formInput, while the server field's argument is named
 * form. The document string maps one to the other.
 */
data class FormSubmitMutation(
  val formInput: GQLFormInput,
) : Mutation<FormSubmitMutation.Data>  {


  data class Data(
    val formSubmit: FormSubmit,
  ) : Mutation.Data   


  data class FormSubmit(
    val uuid: String,
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    FormSubmitMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * Expects a non-null formSubmit whose only field is uuid, matching the selection set in the
   * document.
   */
  override fun adapter(): Adapter<Data> = FormSubmitMutation_ResponseAdapter.Data.obj()

  override fun rootField() = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(FormSubmitMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "e84ed21aba6a07133716d3f510b64214ef992958861b990cbbf1b1980e42deb6"

    const val OPERATION_NAME: String = "FormSubmit"

    @Language("GraphQL")
    val OPERATION_DOCUMENT: String = 
        "mutation FormSubmit(${'$'}formInput: GQLFormInput!) { formSubmit(form: ${'$'}formInput) { uuid } }"
  }
}
