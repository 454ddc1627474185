/*
 * Describes, as Apollo compiled selections, the field tree that a user trip fragment reads: scalar
 * trip metrics, two place objects, per-type event counts and two event lists. Private lists hold
 * the sub-selections for each object-typed field, and __root links them in by passing each one to
 * the matching field's selections call. Both event lists take their contents from
 * EventDetailsSelections.__root through a fragment on GQLEvent, so event fields are changed there,
 * not here. Kotlin initializes an object's properties from top to bottom, so every private list
 * must stay declared above __root, which reads them.
 */
package com.miridex.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLEvent
import com.miridex.graphql.type.GQLEventCount
import com.miridex.graphql.type.GQLPlace
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString

/**
 * Holds only read-only lists, built once when the object is first accessed.
 */
object UserTripWithEventsDetailsSelections {
  /**
   * Sub-selection for tripOrigin on GQLPlace: city and country are non-null, while street and
   * state may come back null, so code that reads an origin must accept a missing street or state.
   */
  private val __tripOrigin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "city",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "country",
        type = GraphQLString.type.notNull()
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
   * Same four fields and nullability as __tripOrigin, but kept as a separate list for
   * tripDestination, so editing one list does not change the other.
   */
  private val __tripDestination: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "city",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "country",
        type = GraphQLString.type.notNull()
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
   * Each GQLEventCount entry pairs an integer event type with its count, and both are non-null.
   * The enclosing eventCounts field is typed [GQLEventCount!]!, so neither the list nor any of its
   * entries can be null.
   */
  private val __eventCounts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "eventType",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "eventCount",
        type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * Selects __typename next to a GQLEvent fragment whose fields come from
   * EventDetailsSelections.__root. The type name lets the fragment's type condition be matched
   * against each returned object.
   */
  private val __events: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        "GQLEvent",
        listOf("GQLEvent")
    ).selections(
        selections = EventDetailsSelections.__root
    ).build()
  )

  /**
   * Same shape as __events, used for emergencyEvents. Both fields are typed [GQLEvent!], so the
   * list itself may be null but never holds null entries.
   */
  private val __emergencyEvents: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
        "GQLEvent",
        listOf("GQLEvent")
    ).selections(
        selections = EventDetailsSelections.__root
    ).build()
  )

  /**
   * Top-level selection, listed in field order. For example, fleets is [String], so both the list
   * and each fleet name may be null, while eventCounts must always be present. Among the plain
   * scalars, only startTime, endTime, installationHash and aiNst may be null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "version",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "userId",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "tripUuid",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "fleets",
        type = GraphQLString.type.list()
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
    ).selections(
        selections = __tripOrigin
    ).build(),
    CompiledField.Builder(
        name = "tripDestination",
        type = GQLPlace.type
    ).selections(
        selections = __tripDestination
    ).build(),
    CompiledField.Builder(
        name = "duration",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "score",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "distance",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localSpeedingAboveTenPercent",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localSpeedingAboveFifteenPercent",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "localSpeedingAboveTwentyPercent",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "globalSpeedingCount",
        type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "topSpeed",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "averageSpeed",
        type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "incognito",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "nonScorable",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "eventCounts",
        type = GQLEventCount.type.notNull().list().notNull()
    ).selections(
        selections = __eventCounts
    ).build(),
    CompiledField.Builder(
        name = "events",
        type = GQLEvent.type.notNull().list()
    ).selections(
        selections = __events
    ).build(),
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
        type = GQLEvent.type.notNull().list()
    ).selections(
        selections = __emergencyEvents
    ).build()
  )
}
