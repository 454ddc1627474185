/*
 * Defines the UpdateUserWorkSchedule GraphQL mutation for the Apollo Kotlin runtime. An instance
 * carries one input object as its only variable. The runtime sends OPERATION_DOCUMENT, or the
 * OPERATION_ID returned by id(). serializeVariables writes the variable through a variables
 * adapter, and adapter() reads the reply into Data through a response adapter. The nested classes
 * follow the selection set in the document field for field, so any change to the document needs
 * matching changes to those classes and adapters.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UpdateUserWorkScheduleMutation_ResponseAdapter
import com.miridex.graphql.adapter.UpdateUserWorkScheduleMutation_VariablesAdapter
import com.miridex.graphql.selections.UpdateUserWorkScheduleMutationSelections
import com.miridex.graphql.type.GQLUserWorkScheduleInput

data class UpdateUserWorkScheduleMutation(
  val userWorkSchedule: GQLUserWorkScheduleInput
) : Mutation<UpdateUserWorkScheduleMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the object adapter for Data, so the reply's data object is read into the nested
   * classes below.
   */
  override fun adapter(): Adapter<Data> = UpdateUserWorkScheduleMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing this lets the adapter reach userWorkSchedule; withDefaultValues is passed on as
    // received.
    UpdateUserWorkScheduleMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * The schema's Mutation type is written fully qualified because the bare name Mutation in this
   * file means the imported Apollo interface.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.miridex.graphql.type.Mutation.Companion.type).selections(selections =
      UpdateUserWorkScheduleMutationSelections.__root).build()

  data class Data(
    val updateUserWorkSchedule: UpdateUserWorkSchedule
  ) : Mutation.Data

  /**
   * Every field is non-null, as in the document; workHours gets one WorkHour per entry in the
   * reply.
   */
  data class UpdateUserWorkSchedule(
    val workHours: List<WorkHour>,
    val tzName: String,
    val enabled: Boolean,
    val weeklyReminders: Boolean
  )

  data class WorkHour(
    val startTime: String,
    val endTime: String,
    val weekDay: Int,
    val enabled: Boolean
  )

  companion object {
    const val OPERATION_ID: String =
        "db2b12f363663efb8b6dbad5b0b3527286ee3cf96c9e0879fb42d41d3df792c6"

    const val OPERATION_NAME: String = "UpdateUserWorkSchedule"

    /**
     * This is a getter, not a const, so the string is built on each access; ${'$'} yields a
     * literal dollar sign, which keeps $userWorkSchedule from being read as a Kotlin template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation UpdateUserWorkSchedule(${'$'}userWorkSchedule: GQLUserWorkScheduleInput!) { updateUserWorkSchedule(userWorkSchedule: ${'$'}userWorkSchedule) { workHours { startTime endTime weekDay enabled } tzName enabled weeklyReminders } }"
  }
}
