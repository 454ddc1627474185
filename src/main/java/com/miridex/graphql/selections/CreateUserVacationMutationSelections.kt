/*
 * Declares the selection shape for the create user vacation mutation: one createUserVacation
 * field, fed by the userVacation variable. It reads back the created record's uuid, start and end
 * times and time zone name, and all four are non-null.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLUserVacation
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

object CreateUserVacationMutationSelections {
  /**
   * startTime and endTime use the custom Date scalar rather than a plain string, while uuid and
   * tzName are strings.
   */
  private val __createUserVacation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tzName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createUserVacation",
      type = GQLUserVacation.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Mutation.__createUserVacation_userVacation)
            .value(CompiledVariable("userVacation")).build())
    ).selections(__createUserVacation).build()
  )
}
