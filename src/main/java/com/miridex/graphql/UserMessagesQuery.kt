/*
 * Defines the UserMessages GraphQL query for the Apollo Kotlin runtime, with one filter input
 * object as its variable. serializeVariables hands the filter to a variables adapter. adapter()
 * reads the reply into Data, a list of UserMessage. The fields of UserMessage match the selection
 * set in OPERATION_DOCUMENT, so the document and these classes must change together.
 */
package com.miridex.graphql

import datetime.DateValue

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserMessagesQuery_ResponseAdapter
import com.miridex.graphql.adapter.UserMessagesQuery_VariablesAdapter
import com.miridex.graphql.selections.UserMessagesQuerySelections
import com.miridex.graphql.type.GQLUserMessageFilterArgs

data class UserMessagesQuery(
  val filter: GQLUserMessageFilterArgs
) : Query<UserMessagesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = UserMessagesQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passing this lets the adapter write filter; withDefaultValues is passed on as received.
    UserMessagesQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The schema's Query type is written fully qualified because the bare name Query in this file
   * means the imported Apollo interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type =
      com.miridex.graphql.type.Query.Companion.type).selections(selections = UserMessagesQuerySelections.__root).build()

  data class Data(
    val userMessages: List<UserMessage>
  ) : Query.Data

  /**
   * timestamp is typed as DateValue rather than String, so the response adapter must turn the JSON
   * value into that type.
   */
  data class UserMessage(
    val id: String,
    val version: Int,
    val title: String,
    val body: String,
    val timestamp: DateValue
  )

  companion object {
    const val OPERATION_ID: String =
        "a912ee0f45f6762ad86538558a1d7aac17255c99cfbcad915332f74c6a30e6f9"

    const val OPERATION_NAME: String = "UserMessages"

    /**
     * ${'$'} yields a literal dollar sign, which keeps $filter from being read as a Kotlin
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserMessages(${'$'}filter: GQLUserMessageFilterArgs!) { userMessages(filter: ${'$'}filter) { id version title body timestamp } }"
  }
}
