/*
 * Converts the user-messages query response between JSON and Kotlin. Data reads the top-level
 * "userMessages" array and delegates each element to UserMessage. UserMessage collects an id, a
 * version number, a title, a body and a Date-typed timestamp, decoded by the adapter that
 * CustomScalarAdapters holds for Date.type. All fields are required, so a missing key makes
 * fromJson throw through missingField. toJson writes the same names in the same order.
 */
package com.miridex.graphql.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UserMessagesQuery
import com.miridex.graphql.type.Date

public object UserMessagesQuery_ResponseAdapter {
  public object Data : Adapter<UserMessagesQuery.Data> {
    /**
     * Index 0 is the only match fromJson handles; any other result stops its loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userMessages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserMessagesQuery.Data {
      var _userMessages: List<UserMessagesQuery.UserMessage>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() with obj() reads a JSON array of objects; an empty array yields an empty list,
          // not a missing field.
          0 -> _userMessages =
              UserMessage.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UserMessagesQuery.Data(
        userMessages = _userMessages ?: throw com.apollographql.apollo.api.missingField(reader, "userMessages")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserMessagesQuery.Data,
    )  {
      writer.name("userMessages")
      UserMessage.obj().list().toJson(writer,
          customScalarAdapters, value.userMessages)
    }
  }

  public object UserMessage : Adapter<UserMessagesQuery.UserMessage> {
    /**
     * The positions are "id" 0, "version" 1, "title" 2, "body" 3 and "timestamp" 4, matching the
     * when branches below.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf(
      "id",
      "version",
      "title",
      "body",
      "timestamp",
    ).asList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserMessagesQuery.UserMessage {
      var _id: String? = null
      var _version: Int? = null
      var _title: String? = null
      var _body: String? = null
      var _timestamp: DateValue? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _body = StringAdapter.fromJson(reader, customScalarAdapters)
          // The timestamp adapter is looked up on each call, so the DateValue comes from whatever
          // adapter is registered for Date.type.
          4 -> _timestamp =
              customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // If any one of the five keys is absent, this element fails, and with it the whole list.
      return UserMessagesQuery.UserMessage(
        id = _id ?: throw com.apollographql.apollo.api.missingField(reader, "id"),
        version = _version ?: throw com.apollographql.apollo.api.missingField(reader, "version"),
        title = _title ?: throw com.apollographql.apollo.api.missingField(reader, "title"),
        body = _body ?: throw com.apollographql.apollo.api.missingField(reader, "body"),
        timestamp = _timestamp ?: throw com.apollographql.apollo.api.missingField(reader, "timestamp")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserMessagesQuery.UserMessage,
    )  {
      // Writes only name and value pairs; the object and array brackets come from obj() and list()
      // in Data.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("version")
      IntAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("body")
      StringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer,
          customScalarAdapters, value.timestamp)
    }
  }
}
