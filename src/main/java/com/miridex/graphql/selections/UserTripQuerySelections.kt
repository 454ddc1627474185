/*
 * Describes the result shape of a query on the userTripByTripUuid field that reads the trip
 * through the UserTripDetailsSelections fragment. UserTripByTripUuidQuerySelections selects the
 * same field and argument with UserTripWithEventsDetailsSelections instead.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.fragment.selections.UserTripDetailsSelections
import com.miridex.graphql.type.GQLUserTrip
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object UserTripQuerySelections {
  /**
   * The private list keeps the field's name, __userTripByTripUuid, while the object is named after
   * the query. The __typename field lets the single-type fragment condition be checked.
   */
  private val __userTripByTripUuid: List<CompiledSelection> = listOf(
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "userTripByTripUuid",
      type = GQLUserTrip.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__userTripByTripUuid_tripUuid)
      .value(
        CompiledVariable("tripUuid")
      )
      .build()))
    .selections(__userTripByTripUuid)
    .build()
  )
}
