/*
 * Declares the Apollo compiled selections for a user-trip-details selection set: scalar trip
 * fields, two place objects, per-type event counts and a list of emergency events. Each nested
 * object has its own private list attached to its field with selections(), and non-null fields are
 * wrapped in CompiledNotNullType while bare types stay nullable. Emergency events reuse
 * EventDetailsSelections.__root through an inline fragment, so any change to that list alters what
 * is selected here as well.
 */
package com.miridex.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLEvent
import com.miridex.graphql.type.GQLEventCount
import com.miridex.graphql.type.GQLPlace
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString

@Suppress("RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
object UserTripDetailsSelections {
  /**
   * Place fields for the trip origin: city and country are required, while street and state may be
   * null.
   */
  private val __tripOrigin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "city",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "street",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Same four fields and nullability as __tripOrigin, kept as a separate list for the destination
   * field, so changing one does not change the other.
   */
  private val __tripDestination: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "city",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "country",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "street",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "state",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each eventCounts entry pairs an eventType with its count, both required integers.
   */
  private val __eventCounts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "eventType",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "eventCount",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build()
  )

  /**
   * __typename is selected next to an inline fragment whose type condition and only possible type
   * are both GQLEvent, so the event-detail fields apply when the returned __typename is GQLEvent.
   */
  private val __emergencyEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "GQLEvent",
      possibleTypes = listOf("GQLEvent")
    ).selections(EventDetailsSelections.__root)
        .build()
  )

  /**
   * Top-level trip fields. fleets, startTime, endTime, both places, installationHash, aiNst and
   * emergencyEvents may be null; the rest are required. eventCounts is [GQLEventCount!]!, so it is
   * never null and holds no null entries though it may be empty, while emergencyEvents is
   * [GQLEvent!] and may be absent entirely.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "version",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "tripUuid",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "fleets",
      type = CompiledListType(CompiledNotNullType(GraphQLString.type))
    ).build(),
    CompiledField.Builder(
      name = "startTime",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "tripOrigin",
      type = GQLPlace.type
    ).selections(__tripOrigin)
    .build(),
    CompiledField.Builder(
      name = "tripDestination",
      type = GQLPlace.type
    ).selections(__tripDestination)
    .build(),
    CompiledField.Builder(
      name = "duration",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "score",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "distance",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "localSpeedingAboveTenPercent",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "localSpeedingAboveFifteenPercent",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "localSpeedingAboveTwentyPercent",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "globalSpeedingCount",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "topSpeed",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "averageSpeed",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "incognito",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "nonScorable",
      type = CompiledNotNullType(GraphQLBoolean.type)
    ).build(),
    CompiledField.Builder(
      name = "eventCounts",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GQLEventCount.type)))
    ).selections(__eventCounts)
    .build(),
    CompiledField.Builder(
      name = "installationHash",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "aiNst",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "emergencyEvents",
      type = CompiledListType(CompiledNotNullType(GQLEvent.type))
    ).selections(__emergencyEvents)
    .build()
  )
}
