/*
 * Describes the result shape of the updateUserWorkSchedule mutation in three levels. __root
 * selects the mutation field with its userWorkSchedule variable argument, __updateUserWorkSchedule
 * selects the schedule's fields, and __workHours selects the fields of each work-hours entry. Each
 * level is built from the one declared above it, so the three properties must stay in this order
 * for initialization to see non-null lists.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLUserWorkSchedule
import com.miridex.graphql.type.GQLWorkHours
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object UpdateUserWorkScheduleMutationSelections {
  /**
   * Selects the fields of one GQLWorkHours entry. Here weekDay is an Int, and startTime and
   * endTime are plain strings rather than the Date scalar.
   */
  private val __workHours: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "startTime",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "weekDay",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The workHours type reads as [GQLWorkHours!]!, so the list may be empty but neither the list
   * nor any entry may be null.
   */
  private val __updateUserWorkSchedule: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "workHours",
      type = GQLWorkHours.type.notNull().list().notNull()
    ).selections(__workHours)
    .build(),
    CompiledField.Builder(
      name = "tzName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "weeklyReminders",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUserWorkSchedule",
      type = GQLUserWorkSchedule.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateUserWorkSchedule_userWorkSchedule)
      .value(
        CompiledVariable("userWorkSchedule")
      )
      .build()))
    .selections(__updateUserWorkSchedule)
    .build()
  )
}
