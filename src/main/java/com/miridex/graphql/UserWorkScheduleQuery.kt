/*
 * Describes a GraphQL query that takes no variables and reads the user's work schedule. Apollo
 * sends it using id(), name() and document(), and decodes the JSON reply into Data through
 * adapter(). rootField() describes the same selection tree from the data root. The document text,
 * the selections and the nested data classes all list the same fields, so they have to change
 * together.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserWorkScheduleQuery_ResponseAdapter
import com.miridex.graphql.selections.UserWorkScheduleQuerySelections

class UserWorkScheduleQuery : Query<UserWorkScheduleQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = UserWorkScheduleQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This query takes no variables.
  }

  /**
   * With no variables, any two instances describe the same request, so equality depends only on
   * the class. hashCode keeps that contract.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.miridex.graphql.type.Query.type)
    .selections(UserWorkScheduleQuerySelections.__root)
    .build()

  /**
   * The field is nullable, so a null reply is a valid result and not a parse failure.
   */
  data class Data(
    val userWorkScheduleV2: UserWorkScheduleV2?,
  ) : Query.Data

  data class UserWorkScheduleV2(
    val workHours: List<WorkHour>,
    val tzName: String,
    val enabled: Boolean,
    val weeklyReminders: Boolean,
  )

  data class WorkHour(
    val startTime: String,
    val endTime: String,
    val weekDay: Int,
    val enabled: Boolean,
  )

  companion object {
    /**
     * Returned by id(). It identifies the operation apart from the document text.
     */
    const val OPERATION_ID: String =
        "3209a6336cf993653963da000732a161859edc237ac313b42d856f6bc55929c5"

    /**
     * This is a getter, so the string is built on each access rather than stored.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserWorkSchedule { userWorkScheduleV2 { workHours { startTime endTime weekDay enabled } tzName enabled weeklyReminders } }"

    const val OPERATION_NAME: String = "UserWorkSchedule"
  }
}
