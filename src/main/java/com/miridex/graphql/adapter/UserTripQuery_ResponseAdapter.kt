/*
 * Maps the UserTripQuery response between JSON and Kotlin; it asks for userTripByTripUuid but
 * keeps only the UserTripDetails fragment. Data requires that one field and reads it through a
 * buffered object wrapper. UserTripByTripUuid records __typename, rewinds, and lets the fragment
 * adapter parse the same object in full. Serializing writes __typename and then the fragment's
 * fields into that one object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserTripQuery
import com.miridex.graphql.fragment.UserTripDetailsImpl_ResponseAdapter

public object UserTripQuery_ResponseAdapter {
  public object Data : Adapter<UserTripQuery.Data> {
    /**
     * The key is userTripByTripUuid even though the model is UserTripQuery, so this list must
     * match the response field, not the class name.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userTripByTripUuid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserTripQuery.Data {
      var _userTripByTripUuid: UserTripQuery.UserTripByTripUuid? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the trip object so the rewind in UserTripByTripUuid.fromJson has
          // something to go back to.
          0 -> _userTripByTripUuid = UserTripByTripUuid.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      val userTripByTripUuid_ = _userTripByTripUuid
      if (userTripByTripUuid_ == null) {
        // Thrown through missingField when the key never appeared in the object.
        throw com.apollographql.apollo.api.missingField(reader, "userTripByTripUuid")
      }
      return UserTripQuery.Data(
        userTripByTripUuid = userTripByTripUuid_
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripQuery.Data,
    ) {
      writer.name("userTripByTripUuid")
      UserTripByTripUuid.obj(true).toJson(writer, customScalarAdapters, value.userTripByTripUuid)
    }
  }

  public object UserTripByTripUuid : Adapter<UserTripQuery.UserTripByTripUuid> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserTripQuery.UserTripByTripUuid {
      var __typename: kotlin.String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // Because of the rewind, this call starts at the first key of the trip object, not where the
      // loop stopped.
      val userTripDetails: com.miridex.graphql.fragment.UserTripDetails =
          UserTripDetailsImpl_ResponseAdapter.UserTripDetails.fromJson(reader, customScalarAdapters)
      // A missing __typename is detected only once the fragment has parsed successfully.
      if (__typename == null) {
        throw com.apollographql.apollo.api.missingField(reader, "__typename")
      }
      return UserTripQuery.UserTripByTripUuid(
        __typename = __typename,
        userTripDetails = userTripDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserTripQuery.UserTripByTripUuid,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserTripDetailsImpl_ResponseAdapter.UserTripDetails.toJson(writer, customScalarAdapters,
          value.userTripDetails)
    }
  }
}
