/*
 * Converts the JSON response of the create-vacation mutation into CreateUserVacationMutation.Data
 * and back. Data reads the single top-level field and hands its nested value to CreateUserVacation
 * through obj(), which opens and closes the JSON object around the inner adapter.
 * CreateUserVacation collects four required fields and decodes the two Date scalars with the
 * adapter that customScalarAdapters holds for Date.type. Neither toJson opens an object itself, so
 * the caller must already be inside one.
 */
package com.miridex.graphql.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.CreateUserVacationMutation
import com.miridex.graphql.type.Date

object CreateUserVacationMutation_ResponseAdapter {
  object Data : Adapter<CreateUserVacationMutation.Data> {
    /**
     * selectName returns the position of a key in this list, so branch 0 below must stay matched
     * to "createUserVacation".
     */
    val RESPONSE_NAMES: List<String> = listOf("createUserVacation")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserVacationMutation.Data {
      var _createUserVacation: CreateUserVacationMutation.CreateUserVacation? = null

      // selectName skips keys that are not in RESPONSE_NAMES and returns -1 at the end of the
      // object, which takes the else branch out of the loop.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _createUserVacation = CreateUserVacationMutation_ResponseAdapter.CreateUserVacation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val createUserVacation__ = _createUserVacation
      // Copying into a val lets this check smart-cast the value to non-null; a response without
      // the key throws here rather than building Data with a null.
      if (createUserVacation__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "createUserVacation")
      }
      return CreateUserVacationMutation.Data(
        createUserVacation = createUserVacation__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserVacationMutation.Data
    ) {
      writer.name("createUserVacation")
      CreateUserVacationMutation_ResponseAdapter.CreateUserVacation.obj().toJson(writer, customScalarAdapters, value.createUserVacation)
    }

  }

  object CreateUserVacation : Adapter<CreateUserVacationMutation.CreateUserVacation> {
    /**
     * Positions 0 to 3 match the when branches below, so reordering this list without the branches
     * would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("uuid", "startTime", "endTime", "tzName")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserVacationMutation.CreateUserVacation {
      var _uuid: String? = null
      var _startTime: DateValue? = null
      var _endTime: DateValue? = null
      var _tzName: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // startTime and endTime share the Date scalar adapter, so their wire format is whatever
          // that adapter reads and writes.
          1 -> _startTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
          2 -> _endTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
          3 -> _tzName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Checks run in list order, so for an object that lacks both uuid and tzName the error names
      // uuid.
      val uuid__ = _uuid
      if (uuid__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "uuid")
      }
      val startTime__ = _startTime
      if (startTime__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "startTime")
      }
      val endTime__ = _endTime
      if (endTime__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "endTime")
      }
      val tzName__ = _tzName
      if (tzName__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "tzName")
      }
      return CreateUserVacationMutation.CreateUserVacation(
        uuid = uuid__,
        startTime = startTime__,
        endTime = endTime__,
        tzName = tzName__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CreateUserVacationMutation.CreateUserVacation
    ) {
      // Fields go out in the same order as RESPONSE_NAMES, each as a name followed by its value.
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("startTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer, customScalarAdapters, value.endTime)
      writer.name("tzName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
    }

  }
}
