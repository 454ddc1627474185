/*
 * Describes the result shape of the userVacations query: a non-null list of non-null
 * GQLUserVacation objects chosen by the filter variable. Each vacation carries a uuid, start and
 * end Date values, and a tzName.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLUserVacation
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object UserVacationsQuerySelections {
  /**
   * Selects the same four fields as the updateUserVacation mutation's result, so both operations
   * read a vacation with the same shape.
   */
  private val __userVacations: List<CompiledSelection> = listOf(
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

  /**
   * Declared last because it reads __userVacations, which must already be initialized.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userVacations",
      type = GQLUserVacation.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__userVacations_filter)
      .value(
        CompiledVariable("filter")
      )
      .build()))
    .selections(__userVacations)
    .build()
  )
}
