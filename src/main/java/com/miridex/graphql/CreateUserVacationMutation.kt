/*
 * Defines a GraphQL mutation that sends one GQLNewUserVacationInput and gets back the created
 * vacation's uuid, start and end times and tzName. The Apollo runtime writes the variable through
 * serializeVariables, sends the document or its id, and reads the reply into Data through
 * adapter(). Both JSON steps are handed off to the generated adapter objects.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.CreateUserVacationMutation_ResponseAdapter
import com.miridex.graphql.adapter.CreateUserVacationMutation_VariablesAdapter
import com.miridex.graphql.selections.CreateUserVacationMutationSelections
import com.miridex.graphql.type.GQLNewUserVacationInput
import datetime.DateValue

data class CreateUserVacationMutation(
  val userVacation: GQLNewUserVacationInput
) : Mutation<CreateUserVacationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = CreateUserVacationMutation_ResponseAdapter.Data.obj()

  /**
   * Passes this so the variables adapter can read userVacation; withDefaultValues is passed along
   * unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = CreateUserVacationMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * The root is named "data" and typed as Mutation, and its child selections come from __root,
   * which must match the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(CreateUserVacationMutationSelections.__root).build()

  data class Data(
    val createUserVacation: CreateUserVacation
  ) : Mutation.Data

  /**
   * All four fields are non-null and mirror the selection set in OPERATION_DOCUMENT; adding or
   * removing one means changing the document, the selections and the response adapter together.
   */
  data class CreateUserVacation(
    val uuid: String,
    val startTime: DateValue,
    val endTime: DateValue,
    val tzName: String
  )

  companion object {
    const val OPERATION_ID: String =
        "daa7a65a7043fe50393791705895e4c8816f74e1027408efaf4c733662d75b45"

    /**
     * The escaped \$ keeps $userVacation literal instead of a Kotlin string template, and the
     * trailing ! makes the variable required.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateUserVacation(\$userVacation: GQLNewUserVacationInput!) { createUserVacation(userVacation: \$userVacation) { uuid startTime endTime tzName } }"

    const val OPERATION_NAME: String = "CreateUserVacation"
  }
}
