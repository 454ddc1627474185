/*
 * Describes the result shape of the userWorkScheduleV2 query, which takes no arguments and nests a
 * list of work-hours entries under the schedule. The lists are built from inner to outer,
 * __workHours into __userWorkScheduleV2 into __root, which is why they are declared in that order.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLUserWorkSchedule
import com.miridex.graphql.type.GQLWorkHours
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString

public object UserWorkScheduleQuerySelections {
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
   * Selects the same fields as the updateUserWorkSchedule mutation's result, including the
   * [GQLWorkHours!]! work-hours list.
   */
  private val __userWorkScheduleV2: List<CompiledSelection> = listOf(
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

  /**
   * The root type has no notNull, so unlike the mutation result, the userWorkScheduleV2 field may
   * come back null. When it is present, its nested fields stay non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userWorkScheduleV2",
      type = GQLUserWorkSchedule.type
    )
    .selections(__userWorkScheduleV2)
    .build()
  )
}
