/*
 * Describes one GraphQL query that fetches a single user trip, picked by its trip UUID, together
 * with its full event lists. The Apollo runtime takes the operation text, name and id from the
 * companion constants and writes the tripUuid variable through the generated variables adapter. It
 * then parses the response through the response adapter into Data, whose nested UserTripByTripUuid
 * carries the fragment data. rootField ties the selection tree to the schema Query type.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserTripByTripUuidQuery_ResponseAdapter
import com.miridex.graphql.adapter.UserTripByTripUuidQuery_VariablesAdapter
import com.miridex.graphql.fragment.UserTripWithEventsDetails
import com.miridex.graphql.selections.UserTripByTripUuidQuerySelections

/**
 * Because this is a data class, two instances with the same tripUuid are equal and share a hash
 * code.
 */
data class UserTripByTripUuidQuery(
  val tripUuid: kotlin.String,
) : Query<UserTripByTripUuidQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this instance so the adapter can read tripUuid, and hands withDefaultValues through
    // unchanged.
    UserTripByTripUuidQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so that the response is read and written as a JSON
   * object.
   */
  public override fun adapter(): Adapter<Data> =
      UserTripByTripUuidQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema Query, with the generated selection tree
   * under it.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Query.type
  )
      .selections(UserTripByTripUuidQuerySelections.__root)
      .build()

  /**
   * userTripByTripUuid is declared non-null, which matches the single root field the document
   * selects.
   */
  public data class Data(
    public val userTripByTripUuid: UserTripByTripUuid,
  ) : Query.Data

  public data class UserTripByTripUuid(
    public val __typename: kotlin.String,
    public val userTripWithEventsDetails: UserTripWithEventsDetails,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "07c22361ccbb306b7e887463e3d4760fa95546e5992462bb1adc96d8869e330e"

    /**
     * This is a getter rather than a const, so the string is built on each access, and ${'$'} puts
     * a literal dollar sign before tripUuid. The userTripWithEventsDetails fragment requests both
     * events and emergencyEvents, each through eventDetails.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query UserTripByTripUuid(${'$'}tripUuid: String!) { userTripByTripUuid(tripUuid: ${'$'}tripUuid) { __typename ...userTripWithEventsDetails } }  fragment eventDetails on GQLEvent { uuid tripUuid userId timezone createdAt updatedAt timestamp eventType location { type coordinates } crashSeverity severity confidence crashConfidence speed sensorDataUrl mot motOrigin deviceStatus batteryLevel isCharging isUsbCharging isAcCharging isForeground cpuUsage metaData { key value } tripStartTrigger activityDetection deviceOrientation }  fragment userTripWithEventsDetails on GQLUserTrip { version userId tripUuid fleets startTime endTime tripOrigin { city country street state } tripDestination { city country street state } duration score distance localSpeedingAboveTenPercent localSpeedingAboveFifteenPercent localSpeedingAboveTwentyPercent globalSpeedingCount topSpeed averageSpeed incognito nonScorable eventCounts { eventType eventCount } events { __typename ...eventDetails } installationHash aiNst emergencyEvents { __typename ...eventDetails } }"

    public const val OPERATION_NAME: String = "UserTripByTripUuid"
  }
}
