/*
 * Describes a GraphQL subscription that streams changes to a user trip, and each change carries
 * the same trip-with-events fragment the trip-by-UUID query uses. It takes no arguments, so
 * serializing variables writes nothing and all instances count as equal. The runtime takes the
 * document, name and id from the companion constants and decodes each incoming payload with the
 * response adapter into Data. It uses rootField to map the selection tree onto the schema
 * Subscription type.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.UserTripChangedSubscription_ResponseAdapter
import com.miridex.graphql.fragment.UserTripWithEventsDetails
import com.miridex.graphql.selections.UserTripChangedSubscriptionSelections

public class UserTripChangedSubscription : Subscription<UserTripChangedSubscription.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  /**
   * The operation declares no variables, so there is nothing to write here.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * obj() wraps the generated Data adapter so that each payload is read as a JSON object.
   */
  public override fun adapter(): Adapter<Data> =
      UserTripChangedSubscription_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema Subscription, with the generated selection
   * tree under it.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Subscription.type
  )
      .selections(UserTripChangedSubscriptionSelections.__root)
      .build()

  public data class Data(
    public val userTripChanged: UserTripChanged,
  ) : Subscription.Data

  /**
   * __typename is filled because the document requests it next to the fragment spread, and the
   * fragment fields sit under userTripWithEventsDetails.
   */
  public data class UserTripChanged(
    public val __typename: String,
    public val userTripWithEventsDetails: UserTripWithEventsDetails,
  )

  /**
   * The class has no fields, so any two instances compare equal, and hashCode uses the class's
   * hash so that equal instances agree.
   */
  public override fun equals(other: Any?): Boolean =
      other is UserTripChangedSubscription

  public override fun hashCode(): Int = UserTripChangedSubscription::class.hashCode()

  public companion object {
    public const val OPERATION_ID: String =
        "c6ce8891e78d5cc77dcb7695bd057c596baa2dc0d2978837192484a30cc638ce"

    // The string is built on each access. Unlike the trip queries it declares no variables, and it
    // selects userTripChanged rather than userTripByTripUuid.
    public val OPERATION_DOCUMENT: String
      get() = "subscription UserTripChanged { userTripChanged { __typename ...userTripWithEventsDetails } }  fragment eventDetails on GQLEvent { uuid tripUuid userId timezone createdAt updatedAt timestamp eventType location { type coordinates } crashSeverity severity confidence crashConfidence speed sensorDataUrl mot motOrigin deviceStatus batteryLevel isCharging isUsbCharging isAcCharging isForeground cpuUsage metaData { key value } tripStartTrigger activityDetection deviceOrientation }  fragment userTripWithEventsDetails on GQLUserTrip { version userId tripUuid fleets startTime endTime tripOrigin { city country street state } tripDestination { city country street state } duration score distance localSpeedingAboveTenPercent localSpeedingAboveFifteenPercent localSpeedingAboveTwentyPercent globalSpeedingCount topSpeed averageSpeed incognito nonScorable eventCounts { eventType eventCount } events { __typename ...eventDetails } installationHash aiNst emergencyEvents { __typename ...eventDetails } }"

    public const val OPERATION_NAME: String = "UserTripChanged"
  }
}
