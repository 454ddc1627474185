/*
 * Describes the result shape of the userTripByTripUuid query, which fetches one non-null
 * GQLUserTrip by the tripUuid variable. Its fields come from the
 * UserTripWithEventsDetailsSelections fragment rather than being listed here. Any change to that
 * fragment's selections changes what this query reads.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.fragment.selections.UserTripWithEventsDetailsSelections
import com.miridex.graphql.type.GQLUserTrip
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Query

public object UserTripByTripUuidQuerySelections {
  /**
   * __typename is selected beside the fragment so the object's type can be matched against
   * possibleTypes. GQLUserTrip is the only entry, so the fragment applies just to that type.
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
    
    .selections(UserTripWithEventsDetailsSelections.__root)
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
