/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches the user's vacations,
 * optionally narrowed by a date filter. Each vacation carries a uuid, start and end times as
 * DateValue, and a time-zone name. As with the trips query, writing variables and parsing the
 * response are handed to generated adapters, and the id, text and name come from companion
 * constants.
 */
package com.miridex.graphql

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserVacationsQuery_ResponseAdapter
import com.miridex.graphql.adapter.UserVacationsQuery_VariablesAdapter
import com.miridex.graphql.selections.UserVacationsQuerySelections
import com.miridex.graphql.type.GQLDateFilterArgs

/**
 * filter defaults to Optional.Absent, so callers may build the query without one. The document
 * declares $filter without "!", so null is also a legal value.
 */
data class UserVacationsQuery(
  val filter: Optional<GQLDateFilterArgs?> = Optional.Absent
) : Query<UserVacationsQuery.Data> {
  data class Data(
    val userVacations: List<UserVacation>
  ) : Query.Data

  /**
   * startTime and endTime use the DateValue type rather than String, unlike tzName, which stays a
   * plain string.
   */
  data class UserVacation(
    val uuid: String,
    val startTime: DateValue,
    val endTime: DateValue,
    val tzName: String
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    UserVacationsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = UserVacationsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Query.type
  ).selections(UserVacationsQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "04ff5f37cd469580ded52ff60c865b5850c752ed220d788caeb17f4b6bd732da"

    // The document has no fragments, so the whole operation is a single query with four scalar
    // fields.
    val OPERATION_DOCUMENT: String
      get() = "query UserVacations(\$filter: GQLDateFilterArgs) { userVacations(filter: \$filter) { uuid startTime endTime tzName } }"

    const val OPERATION_NAME: String = "UserVacations"
  }
}
