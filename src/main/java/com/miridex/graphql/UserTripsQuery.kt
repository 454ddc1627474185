/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches a page of the user's trips.
 * id(), document() and name() return companion constants. Writing the pagination variable and
 * parsing the response are each handed to a generated adapter object. rootField() builds the
 * compiled selection tree that the runtime walks alongside the response.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserTripsQuery_ResponseAdapter
import com.miridex.graphql.adapter.UserTripsQuery_VariablesAdapter
import com.miridex.graphql.fragment.UserTripDetails
import com.miridex.graphql.selections.UserTripsQuerySelections
import com.miridex.graphql.type.GQLPaginationArgs

/**
 * pagination is non-null to match the `GQLPaginationArgs!` declaration in the document, so every
 * request must supply it.
 */
data class UserTripsQuery(
  val pagination: GQLPaginationArgs
) : Query<UserTripsQuery.Data> {
  data class Data(
    val userTrips: List<UserTrip>
  ) : Query.Data

  /**
   * Each trip pairs __typename with the userTripDetails fragment fields, because the document asks
   * for __typename before spreading the fragment.
   */
  data class UserTrip(
    val __typename: String,
    val userTripDetails: UserTripDetails
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Passes this query to the generated variables adapter so it can write pagination, and
    // forwards withDefaultValues unchanged.
    UserTripsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * obj() turns the generated Data adapter into one that reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = UserTripsQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named "data" of type Query, and its children come from the generated
   * selections that mirror the document's userTrips selection.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Query.type
  ).selections(UserTripsQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String = "80c10f19a6a53c4955b4351e810c3c2ae850559f339d97514a78becd67fe2fe8"

    // The text carries both fragments, userTripDetails and the eventDetails it spreads for
    // emergencyEvents, so the server can resolve every spread.
    val OPERATION_DOCUMENT: String
      get() = "query UserTrips(\$pagination: GQLPaginationArgs!) { userTrips(pagination: \$pagination) { __typename ...userTripDetails } }  fragment eventDetails on GQLEvent { uuid tripUuid userId timezone createdAt updatedAt timestamp eventType location { type coordinates } crashSeverity severity confidence crashConfidence speed sensorDataUrl mot motOrigin deviceStatus batteryLevel isCharging isUsbCharging isAcCharging isForeground cpuUsage metaData { key value } tripStartTrigger activityDetection deviceOrientation }  fragment userTripDetails on GQLUserTrip { version userId tripUuid fleets startTime endTime tripOrigin { city country street state } tripDestination { city country street state } duration score distance localSpeedingAboveTenPercent localSpeedingAboveFifteenPercent localSpeedingAboveTwentyPercent globalSpeedingCount topSpeed averageSpeed incognito nonScorable eventCounts { eventType eventCount } installationHash aiNst emergencyEvents { __typename ...eventDetails } }"

    const val OPERATION_NAME: String = "UserTrips"
  }
}
