/*
 * Converts UserTripsQuery responses between JSON and Kotlin; each is a list of trips carrying the
 * UserTripDetails fragment. Data requires the userTrips array and reads it through a list adapter
 * that wraps UserTrip in a buffered object adapter for each element. For each element, UserTrip
 * takes __typename, rewinds, and hands the element to the fragment adapter. Writing emits
 * __typename and then the fragment's fields.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserTripsQuery
import com.miridex.graphql.fragment.UserTripDetailsImpl_ResponseAdapter

public object UserTripsQuery_ResponseAdapter {
  public object Data : Adapter<UserTripsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("userTrips")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserTripsQuery.Data {
      var _userTrips: List<UserTripsQuery.UserTrip>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each array element is buffered separately, so UserTrip can rewind within that element
          // only; an empty array gives an empty list.
          0 -> _userTrips = UserTrip.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      val userTrips_ = _userTrips
      // Only an absent userTrips key fails here; an empty list is accepted.
      if (userTrips_ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "userTrips")
      }
      return UserTripsQuery.Data(
        userTrips = userTrips_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripsQuery.Data,
    ) {
      writer.name("userTrips")
      // list() writes the array brackets, and obj(true) writes the braces around each trip.
      UserTrip.obj(true).list().toJson(writer, customScalarAdapters,
          value.userTrips)
    }
  }

  public object UserTrip : Adapter<UserTripsQuery.UserTrip> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserTripsQuery.UserTrip {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // Starts again at the element's first key after the rewind.
      val userTripDetails: com.miridex.graphql.fragment.UserTripDetails =
          UserTripDetailsImpl_ResponseAdapter.UserTripDetails.fromJson(reader, customScalarAdapters)
      // Checked after the fragment parse, so fragment errors come before a missing __typename.
      if (__typename == null) {
        throw com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return UserTripsQuery.UserTrip(
        __typename = __typename,
        userTripDetails = userTripDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripsQuery.UserTrip,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserTripDetailsImpl_ResponseAdapter.UserTripDetails.toJson(writer, customScalarAdapters,
          value.userTripDetails)
    }
  }
}
