/*
 * Describes a GraphQL mutation that sends one phone string and reads back the verified phone.
 * Because it is a data class, two instances are equal only when their phone values match. The
 * variables adapter writes that value, and the response adapter fills Data.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.ValidatePhoneMutation_ResponseAdapter
import com.miridex.graphql.adapter.ValidatePhoneMutation_VariablesAdapter
import com.miridex.graphql.selections.ValidatePhoneMutationSelections

data class ValidatePhoneMutation(
  val phone: String,
) : Mutation<ValidatePhoneMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = ValidatePhoneMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The variables adapter writes phone under the name that the document's $phone placeholder
    // expects.
    ValidatePhoneMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.miridex.graphql.type.Mutation.type)
    .selections(ValidatePhoneMutationSelections.__root)
    .build()

  /**
   * Unlike the query's nullable root field, validatePhone is declared non-null.
   */
  data class Data(
    val validatePhone: ValidatePhone,
  ) : Mutation.Data

  data class ValidatePhone(
    val verifiedPhone: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "406b136553f28bc7b1f13e88eea96933202faea5132acd391bade3d76b913494"

    val OPERATION_DOCUMENT: String
      get() = "mutation validatePhone(${'$'}phone: String!) { validatePhone(phone: ${'$'}phone) { verifiedPhone } }"

    const val OPERATION_NAME: String = "validatePhone"
  }
}
