/*
 * Declares, as static Apollo compiled selections, which fields an event-details selection asks for
 * and how nullable each one is. Nested objects get their own private lists, attached to their
 * parent field with selections(). A field type wrapped in CompiledNotNullType is non-null; a bare
 * type is nullable. The public __root list is also spread into other selection sets, so edits here
 * change what those select too.
 */
package com.miridex.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledListType
import com.apollographql.apollo.api.CompiledNotNullType
import com.apollographql.apollo.api.CompiledSelection
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GQLKeyValuePair
import com.miridex.graphql.type.GQLLocation
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLFloat
import com.miridex.graphql.type.GraphQLInt
import com.miridex.graphql.type.GraphQLString

@Suppress("RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER")
object EventDetailsSelections {
  /**
   * Sub-selection for the location object: a required type string and coordinates typed [Float!]!,
   * so neither the list nor any element may be null, though the list may be empty.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "coordinates",
      type = CompiledNotNullType(CompiledListType(CompiledNotNullType(GraphQLFloat.type)))
    ).build()
  )

  /**
   * Sub-selection for each metaData entry: key is required but value may be null, so an entry with
   * a key and a null value is valid.
   */
  private val __metaData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "key",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "value",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Top-level event fields in the order they are listed. uuid, userId, timezone, the three Date
   * fields, eventType, location and speed are required; every other field is nullable. metaData is
   * typed [GQLKeyValuePair!], so the whole list may be null, but a list that is present may not
   * contain a null entry.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "uuid",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "tripUuid",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "userId",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = CompiledNotNullType(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = CompiledNotNullType(Date.type)
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = CompiledNotNullType(Date.type)
    ).build(),
    CompiledField.Builder(
      name = "timestamp",
      type = CompiledNotNullType(Date.type)
    ).build(),
    CompiledField.Builder(
      name = "eventType",
      type = CompiledNotNullType(GraphQLInt.type)
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = CompiledNotNullType(GQLLocation.type)
    ).selections(__location)
    .build(),
    CompiledField.Builder(
      name = "crashSeverity",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "severity",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "confidence",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "crashConfidence",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "speed",
      type = CompiledNotNullType(GraphQLFloat.type)
    ).build(),
    CompiledField.Builder(
      name = "sensorDataUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mot",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "motOrigin",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "deviceStatus",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "batteryLevel",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isCharging",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isUsbCharging",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isAcCharging",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isForeground",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "cpuUsage",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "metaData",
      type = CompiledListType(CompiledNotNullType(GQLKeyValuePair.type))
    ).selections(__metaData)
    .build(),
    CompiledField.Builder(
      name = "tripStartTrigger",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "activityDetection",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "deviceOrientation",
      type = GraphQLInt.type
    ).build()
  )
}
