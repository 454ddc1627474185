/*
 * Declares the selection shape for the delete user vacation mutation, which passes the
 * userVacation variable to deleteUserVacation and reads back only the non-null uuid of the
 * affected record.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLUserVacation
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

object DeleteUserVacationMutationSelections {
  private val __deleteUserVacation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteUserVacation",
      type = GQLUserVacation.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(Mutation.__deleteUserVacation_userVacation)
            .value(CompiledVariable("userVacation")).build())
    ).selections(__deleteUserVacation).build()
  )
}
