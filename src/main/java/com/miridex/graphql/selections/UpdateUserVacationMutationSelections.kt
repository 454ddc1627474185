/*
 * Describes, as Apollo compiled selections, the result shape of the updateUserVacation mutation.
 * The result is a non-null GQLUserVacation, its one argument is taken from the userVacation
 * variable, and four non-null fields are selected under it. The private field list feeds __root,
 * which is the public entry point.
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

public object UpdateUserVacationMutationSelections {
  /**
   * Declared before __root because object properties initialize in source order. If it were moved
   * below, it would still be null when __root is built.
   */
  private val __updateUserVacation: List<CompiledSelection> = listOf(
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserVacation",
      type = GQLUserVacation.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateUserVacation_userVacation)
      .value(
        CompiledVariable("userVacation")
      )
      .build()))
    .selections(__updateUserVacation)
    .build()
  )
}
