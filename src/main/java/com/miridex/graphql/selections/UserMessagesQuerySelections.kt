/*
 * Describes the result shape of the userMessages query: a non-null list of non-null GQLUserMessage
 * objects, filtered by the value of the filter variable, with five non-null fields selected per
 * message. __root wraps __userMessages, which is declared first so it is already initialized when
 * __root is built.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLUserMessage
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object UserMessagesQuerySelections {
  private val __userMessages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "version",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = Date.type.notNull()
    ).build()
  )

  /**
   * The argument is tied to Query.__userMessages_filter and reads its value from the variable
   * named filter. Renaming the operation's variable means changing this string too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userMessages",
      type = GQLUserMessage.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__userMessages_filter)
      .value(
        CompiledVariable("filter")
      )
      .build()))
    .selections(__userMessages)
    .build()
  )
}
