/*
 * Packages the UpdateUserVacation GraphQL mutation for Apollo. An edit input passed to the
 * constructor is serialized as the single userVacation variable. The response is parsed into Data,
 * carrying the updated vacation's uuid, start and end times and time zone name. serializeVariables
 * and adapter() both delegate to generated adapters, while rootField() gives Apollo the selection
 * tree it walks when storing the result in its cache.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UpdateUserVacationMutation_ResponseAdapter
import com.miridex.graphql.adapter.UpdateUserVacationMutation_VariablesAdapter
import com.miridex.graphql.selections.UpdateUserVacationMutationSelections
import com.miridex.graphql.type.GQLEditUserVacationInput
import datetime.DateValue

data class UpdateUserVacationMutation(
  val userVacation: GQLEditUserVacationInput,
) : Mutation<UpdateUserVacationMutation.Data> {
  /**
   * startTime and endTime are DateValue rather than String, so reading them depends on the
   * response adapter mapping those fields; tzName arrives as a separate plain string.
   */
  data class UpdateUserVacation(
    val uuid: String,
    val startTime: DateValue,
    val endTime: DateValue,
    val tzName: String,
  )

  data class Data(
    val updateUserVacation: UpdateUserVacation,
  ) : Mutation.Data

  override fun adapter(): Adapter<Data> = UpdateUserVacationMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UpdateUserVacationMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(UpdateUserVacationMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "23970f3234c2d38997f1acdac44501099e918da1e91d5e5ac7086be0696f1881"

    const val OPERATION_NAME: String = "UpdateUserVacation"

    // The \$ escapes stop Kotlin from reading \$userVacation as string interpolation, and the
    // trailing ! makes the variable required, matching the non-null constructor parameter.
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateUserVacation(\$userVacation: GQLEditUserVacationInput!) { updateUserVacation(userVacation: \$userVacation) { uuid startTime endTime tzName } }"
  }
}
