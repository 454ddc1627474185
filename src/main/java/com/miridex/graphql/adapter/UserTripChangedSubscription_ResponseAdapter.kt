/*
 * Turns each userTripChanged subscription payload into UserTripChangedSubscription.Data and back.
 * Data reads one required field and delegates it to UserTripChanged, wrapped so the nested object
 * is buffered. UserTripChanged pulls out __typename, rewinds, gives the whole object to the
 * trip-with-events fragment adapter, and then checks __typename. toJson writes __typename followed
 * by the fragment's fields.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserTripChangedSubscription
import com.miridex.graphql.fragment.UserTripWithEventsDetailsImpl_ResponseAdapter

public object UserTripChangedSubscription_ResponseAdapter {
  public object Data : Adapter<UserTripChangedSubscription.Data> {
    /**
     * Position 0 here is what the when branch in fromJson matches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userTripChanged")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): UserTripChangedSubscription.Data {
      var _userTripChanged: UserTripChangedSubscription.UserTripChanged? = null
      // Ends on any selectName result other than 0; a repeated key overwrites the earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered wrapper keeps the object in memory so UserTripChanged can rewind over it.
          0 -> _userTripChanged = UserTripChanged.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      val userTripChanged_ = _userTripChanged
      // A missing userTripChanged makes missingField throw rather than return a payload with a
      // null trip.
      if (userTripChanged_ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "userTripChanged")
      }
      return UserTripChangedSubscription.Data(
        userTripChanged = userTripChanged_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripChangedSubscription.Data,
    ) {
      writer.name("userTripChanged")
      UserTripChanged.obj(true).toJson(writer, customScalarAdapters,
          value.userTripChanged)
    }
  }

  public object UserTripChanged : Adapter<UserTripChangedSubscription.UserTripChanged> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): UserTripChangedSubscription.UserTripChanged {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // Reads from the object start after the rewind, so keys skipped by the __typename loop are
      // still available to the fragment.
      val userTripWithEventsDetails:
          com.miridex.graphql.fragment.UserTripWithEventsDetails =
          UserTripWithEventsDetailsImpl_ResponseAdapter.UserTripWithEventsDetails.fromJson(reader,
          customScalarAdapters)
      // Because of this order, a fragment error is reported ahead of a missing __typename.
      if (__typename == null) {
        throw com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return UserTripChangedSubscription.UserTripChanged(
        __typename = __typename,
        userTripWithEventsDetails = userTripWithEventsDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripChangedSubscription.UserTripChanged,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Continues the object the wrapper opened, so the fragment's fields follow __typename inside
      // it.
      UserTripWithEventsDetailsImpl_ResponseAdapter.UserTripWithEventsDetails.toJson(writer,
          customScalarAdapters, value.userTripWithEventsDetails)
    }
  }
}
