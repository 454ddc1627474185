/*
 * Converts UserTripByTripUuidQuery responses between JSON and Kotlin objects. Data reads the
 * top-level object and hands its single field to UserTripByTripUuid through a buffered wrapper.
 * That adapter keeps __typename, rewinds, and lets the trip-with-events fragment adapter read the
 * same object again. Writing mirrors this, putting __typename and the fragment's fields into one
 * JSON object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserTripByTripUuidQuery
import com.miridex.graphql.fragment.UserTripWithEventsDetailsImpl_ResponseAdapter

public object UserTripByTripUuidQuery_ResponseAdapter {
  public object Data : Adapter<UserTripByTripUuidQuery.Data> {
    /**
     * selectName returns a position in this list, so 0 in fromJson stands for userTripByTripUuid.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userTripByTripUuid")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): UserTripByTripUuidQuery.Data {
      var _userTripByTripUuid: UserTripByTripUuidQuery.UserTripByTripUuid? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object; without it the rewind inside
          // UserTripByTripUuid.fromJson could not go back.
          0 -> _userTripByTripUuid = UserTripByTripUuid.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      val userTripByTripUuid_ = _userTripByTripUuid
      // An absent key leaves the local null, so the response fails here instead of building a Data
      // with no trip.
      if (userTripByTripUuid_ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "userTripByTripUuid")
      }
      return UserTripByTripUuidQuery.Data(
        userTripByTripUuid = userTripByTripUuid_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripByTripUuidQuery.Data,
    ) {
      writer.name("userTripByTripUuid")
      UserTripByTripUuid.obj(true).toJson(writer, customScalarAdapters,
          value.userTripByTripUuid)
    }
  }

  public object UserTripByTripUuid : Adapter<UserTripByTripUuidQuery.UserTripByTripUuid> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): UserTripByTripUuidQuery.UserTripByTripUuid {
      // Other keys of this object are passed over by selectName here and picked up by the fragment
      // after the rewind.
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val userTripWithEventsDetails:
          com.miridex.graphql.fragment.UserTripWithEventsDetails =
          UserTripWithEventsDetailsImpl_ResponseAdapter.UserTripWithEventsDetails.fromJson(reader,
          customScalarAdapters)
      // Checked after the fragment read, so a fragment parse error is raised before a missing
      // __typename.
      if (__typename == null) {
        throw com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return UserTripByTripUuidQuery.UserTripByTripUuid(
        __typename = __typename,
        userTripWithEventsDetails = userTripWithEventsDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripByTripUuidQuery.UserTripByTripUuid,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes no braces of its own: the obj wrapper at the Data level opens the object, so
      // __typename and the fragment fields share it.
      UserTripWithEventsDetailsImpl_ResponseAdapter.UserTripWithEventsDetails.toJson(writer,
          customScalarAdapters, value.userTripWithEventsDetails)
    }
  }
}
