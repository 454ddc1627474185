/*
 * Defines a GraphQL mutation that takes one GQLEditUserVacationInput and gets back only the uuid
 * of the vacation it removes. The Apollo runtime writes the variable through serializeVariables,
 * sends the document or its id, and reads the reply into Data through adapter(). Both JSON steps
 * are handed off to the generated adapter objects.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.DeleteUserVacationMutation_ResponseAdapter
import com.miridex.graphql.adapter.DeleteUserVacationMutation_VariablesAdapter
import com.miridex.graphql.selections.DeleteUserVacationMutationSelections
import com.miridex.graphql.type.GQLEditUserVacationInput

/**
 * The input type is the edit input, not a separate delete input, so callers build the same object
 * they would use to edit a vacation.
 */
data class DeleteUserVacationMutation(
  val userVacation: GQLEditUserVacationInput
) : Mutation<DeleteUserVacationMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the Data adapter so the response is read as a JSON object before its
   * deleteUserVacation field is parsed.
   */
  override fun adapter(): Adapter<Data> = DeleteUserVacationMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = DeleteUserVacationMutation_VariablesAdapter.serializeVariables(writer, this,
      customScalarAdapters, withDefaultValues)

  /**
   * The root is named "data" and typed as Mutation, and its single uuid selection comes from
   * __root.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(DeleteUserVacationMutationSelections.__root).build()

  data class Data(
    val deleteUserVacation: DeleteUserVacation
  ) : Mutation.Data

  /**
   * Holds only uuid because the document selects nothing else from deleteUserVacation.
   */
  data class DeleteUserVacation(
    val uuid: String
  )

  companion object {
    const val OPERATION_ID: String =
        "115fee14480165741590e239442328efc46158b7996aec5f7bb8259f5ec5afa6"

    val OPERATION_DOCUMENT: String
      get() = "mutation DeleteUserVacation(\$userVacation: GQLEditUserVacationInput!) { deleteUserVacation(userVacation: \$userVacation) { uuid } }"

    const val OPERATION_NAME: String = "DeleteUserVacation"
  }
}
