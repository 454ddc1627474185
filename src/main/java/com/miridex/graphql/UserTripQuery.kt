/*
 * Describes a GraphQL query that fetches one user trip by trip UUID using the lighter
 * userTripDetails fragment. The flow matches the other trip query: tripUuid goes out through the
 * variables adapter, and the response comes back through the response adapter as Data. rootField
 * binds the selections to the schema Query type. It asks for the same root field,
 * userTripByTripUuid, but its Data and nested types are classes separate from those of
 * UserTripByTripUuidQuery.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserTripQuery_ResponseAdapter
import com.miridex.graphql.adapter.UserTripQuery_VariablesAdapter
import com.miridex.graphql.fragment.UserTripDetails
import com.miridex.graphql.selections.UserTripQuerySelections

/**
 * Equality and hashCode follow tripUuid, as they do for any data class.
 */
public data class UserTripQuery(
  public val tripUuid: kotlin.String,
) : Query<UserTripQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Delegates with this so that the adapter can read tripUuid, passing withDefaultValues through
    // unchanged.
    UserTripQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that the response is read as a JSON object.
   */
  public override fun adapter(): Adapter<Data> = UserTripQuery_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Query.type
  )
      .selections(UserTripQuerySelections.__root)
      .build()

  public data class Data(
    public val userTripByTripUuid: UserTripByTripUuid,
  ) : Query.Data

  /**
   * The fragment data sits under userTripDetails, and __typename is requested in the document next
   * to the spread.
   */
  public data class UserTripByTripUuid(
    public val __typename: String,
    public val userTripDetails: UserTripDetails,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "cd7b3988f40d334e1a64e006e4bf90f250300ff32fa3bc4a23b79bb727dd735f"

    /**
     * The string is built on each access. The userTripDetails fragment lists the same trip fields
     * as userTripWithEventsDetails except events, so only emergencyEvents come back with
     * eventDetails.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserTrip(${'$'}tripUuid: String!) { userTripByTripUuid(tripUuid: ${'$'}tripUuid) { __typename ...userTripDetails } }  fragment eventDetails on GQLEvent { uuid tripUuid userId timezone createdAt updatedAt timestamp eventType location { type coordinates } crashSeverity severity confidence crashConfidence speed sensorDataUrl mot motOrigin deviceStatus batteryLevel isCharging isUsbCharging isAcCharging isForeground cpuUsage metaData { key value } tripStartTrigger activityDetection deviceOrientation }  fragment userTripDetails on GQLUserTrip { version userId tripUuid fleets startTime endTime tripOrigin { city country street state } tripDestination { city country street state } duration score distance localSpeedingAboveTenPercent localSpeedingAboveFifteenPercent localSpeedingAboveTwentyPercent globalSpeedingCount topSpeed averageSpeed incognito nonScorable eventCounts { eventType eventCount } installationHash aiNst emergencyEvents { __typename ...eventDetails } }"

    public const val OPERATION_NAME: String = "UserTrip"
  }
}
