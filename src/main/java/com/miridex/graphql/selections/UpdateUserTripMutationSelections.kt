/*
 * Describes the response of the updateUserTrip mutation. It sends one userTrip variable and reads
 * back a required GQLUserTrip with five fields selected directly, without a fragment or
 * __typename.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLUserTrip
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object UpdateUserTripMutationSelections {
  /**
   * tripUuid, incognito, nonScorable and version are declared non-null; aiNst is the only field
   * that may be null.
   */
  private val __updateUserTrip: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "tripUuid", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "incognito", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "nonScorable", type = GraphQLBoolean.type.notNull()).build(),
    CompiledField.Builder(name = "version", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "aiNst", type = GraphQLInt.type).build()
  )

  /**
   * The whole trip input is passed as a single argument, bound to the variable userTrip.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "updateUserTrip", type =
        GQLUserTrip.type.notNull()).arguments(listOf(
        CompiledArgument.Builder(Mutation.__updateUserTrip_userTrip).value(CompiledVariable("userTrip")).build())
    ).selections(__updateUserTrip).build()
  )
}
