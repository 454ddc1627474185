/*
 * Turns the JSON response of PastTripsQuery into a list of PastTrip objects and back; each trip's
 * own fields are read by the UserTripDetails fragment adapter rather than here. Each trip object
 * is read twice: once for __typename, then again from its start by the fragment adapter after a
 * rewind, which is why the list uses obj(true). Writing mirrors this by putting __typename and the
 * fragment's fields into the same object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.miridex.graphql.PastTripsQuery
import com.miridex.graphql.fragment.UserTripDetailsImpl_ResponseAdapter

public object PastTripsQuery_ResponseAdapter {
  public object Data : Adapter<PastTripsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("pastTrips")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PastTripsQuery.Data {
      var _pastTrips: List<PastTripsQuery.PastTrip>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each trip object, and the rewind in PastTrip.fromJson relies on that
          // buffering.
          0 -> _pastTrips = PastTrip.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PastTripsQuery.Data(
        pastTrips = _pastTrips ?: missingField(reader, "pastTrips")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PastTripsQuery.Data,
    ) {
      writer.name("pastTrips")
      PastTrip.obj(true).list().toJson(writer, customScalarAdapters, value.pastTrips)
    }
  }

  public object PastTrip : Adapter<PastTripsQuery.PastTrip> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PastTripsQuery.PastTrip {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the trip object so the fragment adapter reads all of its names
      // from the first one, not just those left after the __typename loop.
      reader.rewind()
      val userTripDetails = UserTripDetailsImpl_ResponseAdapter.UserTripDetails.fromJson(reader,
          customScalarAdapters)
      return PastTripsQuery.PastTrip(
        __typename = __typename ?: missingField(reader, "__typename"),
        userTripDetails = userTripDetails
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PastTripsQuery.PastTrip,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written for the fragment, so its fields land flat in the same object, after
      // __typename.
      UserTripDetailsImpl_ResponseAdapter.UserTripDetails.toJson(writer, customScalarAdapters,
          value.userTripDetails)
    }
  }
}
