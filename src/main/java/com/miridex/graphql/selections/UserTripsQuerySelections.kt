/*
 * Describes the result shape of the userTrips query: a non-null list of non-null GQLUserTrip
 * objects. Each trip is read through the UserTripDetailsSelections fragment, and the list's
 * argument is taken from the pagination variable.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.fragment.selections.UserTripDetailsSelections
import com.miridex.graphql.type.GQLUserTrip
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object UserTripsQuerySelections {
  private val __userTrips: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GQLUserTrip",
      possibleTypes = listOf("GQLUserTrip")
    )
    
    .selections(UserTripDetailsSelections.__root)
    .build()
  )

  /**
   * The list type reads as [GQLUserTrip!]!, so an empty list is allowed but a null list or a null
   * entry is not. Each entry gets the __typename and fragment selections from __userTrips.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userTrips",
      type = GQLUserTrip.type.notNull().list().notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__userTrips_pagination)
      .value(
        CompiledVariable("pagination")
      )
      .build()))
    .selections(__userTrips)
    .build()
  )
}
