/*
 * Describes the payload shape of the userTripChanged subscription: a non-null GQLUserTrip with no
 * arguments, whose fields come from the UserTripWithEventsDetailsSelections fragment.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.fragment.selections.UserTripWithEventsDetailsSelections
import com.miridex.graphql.type.GQLUserTrip
import com.miridex.graphql.type.GraphQLString

public object UserTripChangedSubscriptionSelections {
  /**
   * This is the same __typename-plus-fragment pair as in UserTripByTripUuidQuerySelections, so
   * every pushed trip is read with the same fields as a trip fetched by uuid.
   */
  private val __userTripChanged: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GQLUserTrip",
      possibleTypes = listOf("GQLUserTrip")
    )
    
    .selections(UserTripWithEventsDetailsSelections.__root)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userTripChanged",
      type = GQLUserTrip.type.notNull()
    )
    .selections(__userTripChanged)
    .build()
  )
}
