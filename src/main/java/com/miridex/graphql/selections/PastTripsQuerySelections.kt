/*
 * Describes the response shape of the pastTrips query: a required list of required GQLUserTrip
 * objects, whose fields come from the shared UserTripDetailsSelections fragment.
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

public object PastTripsQuerySelections {
  /**
   * __typename is selected next to the fragment so that each element's type can be matched against
   * the fragment's type condition. possibleTypes names only GQLUserTrip, the same type as the list
   * elements.
   */
  private val __pastTrips: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "GQLUserTrip", possibleTypes = listOf("GQLUserTrip"))
        .selections(UserTripDetailsSelections.__root).build()
  )

  /**
   * The limit and since arguments are bound to operation variables by name. The strings passed to
   * CompiledVariable must therefore match the variables the operation declares.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "pastTrips", type =
        GQLUserTrip.type.notNull().list().notNull()).arguments(listOf(
        CompiledArgument.Builder(Query.__pastTrips_limit).value(CompiledVariable("limit")).build(),
        CompiledArgument.Builder(Query.__pastTrips_since).value(CompiledVariable("since")).build()
    )).selections(__pastTrips).build()
  )
}
