/*
 * Wraps the UpdateUserTrip GraphQL mutation for Apollo. The UserTripInput given to the constructor
 * is written out as the single userTrip variable by serializeVariables, through the generated
 * variables adapter. The server's reply is read back by adapter() into Data, which holds one
 * UpdateUserTrip. Apollo calls id(), name() and document() to label and send the operation, and
 * rootField() to walk the selection tree when caching the result.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UpdateUserTripMutation_ResponseAdapter
import com.miridex.graphql.adapter.UpdateUserTripMutation_VariablesAdapter
import com.miridex.graphql.selections.UpdateUserTripMutationSelections
import com.miridex.graphql.type.UserTripInput

data class UpdateUserTripMutation(
  val userTrip: UserTripInput,
) : Mutation<UpdateUserTripMutation.Data> {
  /**
   * Mirrors the selection set in OPERATION_DOCUMENT field for field; aiNst is the only nullable
   * property, so the response may omit or null it.
   */
  data class UpdateUserTrip(
    val tripUuid: String,
    val incognito: Boolean,
    val nonScorable: Boolean,
    val version: Int,
    val aiNst: Int?,
  )

  data class Data(
    val updateUserTrip: UpdateUserTrip,
  ) : Mutation.Data

  override fun adapter(): Adapter<Data> = UpdateUserTripMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    UpdateUserTripMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root is named "data" and typed as the schema's Mutation, so cache normalization starts
   * where the JSON response body starts.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(UpdateUserTripMutationSelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "ed7ec44e9a5be3c98db4db19972bce56f35683f8339256c8b65cd4dac9f5ebc4"

    const val OPERATION_NAME: String = "UpdateUserTrip"

    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateUserTrip(\$userTrip: UserTripInput!) { updateUserTrip(userTrip: \$userTrip) { tripUuid incognito nonScorable version aiNst } }"
  }
}
