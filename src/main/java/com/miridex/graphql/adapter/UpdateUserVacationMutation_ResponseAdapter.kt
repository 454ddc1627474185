/*
 * Converts the vacation-update mutation's response between JSON and its Kotlin model, in both
 * directions. Data reads the single top-level "updateUserVacation" field and hands its object to
 * UpdateUserVacation, which collects four fields. Two of those fields are Date scalars, decoded by
 * whichever adapter the supplied CustomScalarAdapters holds for Date.type. Every field is
 * required, so parsing fails through missingField when any key is absent. toJson follows the read
 * path in reverse and writes the fields in RESPONSE_NAMES order.
 */
package com.miridex.graphql.adapter

import datetime.DateValue
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserVacationMutation
import com.miridex.graphql.type.Date

public object UpdateUserVacationMutation_ResponseAdapter {
  public object Data : Adapter<UpdateUserVacationMutation.Data> {
    /**
     * selectName returns positions in this list, so index 0 here must match the single when branch
     * below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateUserVacation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserVacationMutation.Data {
      var _updateUserVacation: UpdateUserVacationMutation.UpdateUserVacation? = null
      // Loops until selectName gives a result other than a listed index; a key that appears twice
      // is read again, and the later value wins.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _updateUserVacation =
              UpdateUserVacation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The local stays null only if the key never appeared, so the result is built only after the
      // field has been seen.
      return UpdateUserVacationMutation.Data(
        updateUserVacation = _updateUserVacation ?: throw com.apollographql.apollo.api.missingField(reader, "updateUserVacation")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserVacationMutation.Data,
    )  {
      writer.name("updateUserVacation")
      val typeCondition0_value = value.updateUserVacation
      // obj() wraps the field adapter so the value is written as a nested JSON object, matching
      // how fromJson reads it.
      UpdateUserVacation.obj().toJson(writer, customScalarAdapters, typeCondition0_value)
    }
  }

  public object UpdateUserVacation : Adapter<UpdateUserVacationMutation.UpdateUserVacation> {
    /**
     * Order matters: "uuid" is 0, "startTime" 1, "endTime" 2 and "tzName" 3, and the when branches
     * in fromJson use these same numbers, so reordering one requires reordering the other.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf(
      "uuid",
      "startTime",
      "endTime",
      "tzName",
    ).asList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserVacationMutation.UpdateUserVacation {
      var _uuid: String? = null
      var _startTime: DateValue? = null
      var _endTime: DateValue? = null
      var _tzName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // Both times are looked up through CustomScalarAdapters on each read, so the DateValue
          // produced depends on the adapter registered for Date.type.
          1 -> _startTime =
              customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader,
                  customScalarAdapters)
          2 -> _endTime =
              customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader,
                  customScalarAdapters)
          3 -> _tzName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in this order (uuid, startTime, endTime, tzName), so the first absent field
      // in that order decides which name missingField reports.
      return UpdateUserVacationMutation.UpdateUserVacation(
        uuid = _uuid ?: throw com.apollographql.apollo.api.missingField(reader, "uuid"),
        startTime = _startTime ?: throw com.apollographql.apollo.api.missingField(reader, "startTime"),
        endTime = _endTime ?: throw com.apollographql.apollo.api.missingField(reader, "endTime"),
        tzName = _tzName ?: throw com.apollographql.apollo.api.missingField(reader, "tzName")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserVacationMutation.UpdateUserVacation,
    )  {
      // Writes names and values only, with no object start or end; the caller, such as the obj()
      // wrapper used by Data, must open and close the object.
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
      writer.name("startTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer,
          customScalarAdapters, value.startTime)
      writer.name("endTime")
      customScalarAdapters.responseAdapterFor<DateValue>(Date.type).toJson(writer,
          customScalarAdapters, value.endTime)
      writer.name("tzName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
    }
  }
}
