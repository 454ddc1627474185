/*
 * Converts the work-schedule mutation's response between JSON and Kotlin models. Data reads the
 * top-level "updateUserWorkSchedule" object and delegates to UpdateUserWorkSchedule, which reads a
 * list of WorkHour entries plus a time zone name and two flags. Each WorkHour in turn holds two
 * time strings, a day number and a flag. Each level reads keys by their index in its own
 * RESPONSE_NAMES and throws through missingField for any key that never appears. toJson walks the
 * same three levels in the same order, writing every field under the name fromJson expects.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserWorkScheduleMutation

public object UpdateUserWorkScheduleMutation_ResponseAdapter {
  public object Data : Adapter<UpdateUserWorkScheduleMutation.Data> {
    /**
     * There is only one name, so selectName can yield only 0 for a match; any other result ends
     * the loop in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("updateUserWorkSchedule")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserWorkScheduleMutation.Data {
      var _updateUserWorkSchedule: UpdateUserWorkScheduleMutation.UpdateUserWorkSchedule? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() lets the nested adapter handle the surrounding JSON object, so
          // UpdateUserWorkSchedule.fromJson sees only its own fields.
          0 -> _updateUserWorkSchedule =
              UpdateUserWorkSchedule.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The local starts as null and only branch 0 assigns it, so the elvis throw turns an absent
      // key into an error instead of a null field.
      return UpdateUserWorkScheduleMutation.Data(
        updateUserWorkSchedule = _updateUserWorkSchedule ?: throw com.apollographql.apollo.api.missingField(reader, "updateUserWorkSchedule")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserWorkScheduleMutation.Data,
    )  {
      writer.name("updateUserWorkSchedule")
      val typeCondition0_value = value.updateUserWorkSchedule
      UpdateUserWorkSchedule.obj().toJson(writer,
          customScalarAdapters, typeCondition0_value)
    }
  }

  public object UpdateUserWorkSchedule : Adapter<UpdateUserWorkScheduleMutation.UpdateUserWorkSchedule> {
    /**
     * Index order is "workHours" 0, "tzName" 1, "enabled" 2 and "weeklyReminders" 3, matching the
     * when branches; reorder both together.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf(
      "workHours",
      "tzName",
      "enabled",
      "weeklyReminders",
    ).asList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserWorkScheduleMutation.UpdateUserWorkSchedule {
      var _workHours: List<UpdateUserWorkScheduleMutation.WorkHour>? = null
      var _tzName: String? = null
      var _enabled: Boolean? = null
      var _weeklyReminders: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies WorkHour through obj() to each element, so an
          // empty array gives an empty list, which passes the null check below.
          0 -> _workHours = WorkHour.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _tzName = StringAdapter.fromJson(reader, customScalarAdapters)
          // enabled and weeklyReminders share BooleanAdapter, but each lands in its own local,
          // chosen only by index 2 or 3.
          2 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _weeklyReminders = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key given twice keeps its last value, since each branch simply reassigns its local.
      return UpdateUserWorkScheduleMutation.UpdateUserWorkSchedule(
        workHours = _workHours ?: throw com.apollographql.apollo.api.missingField(reader, "workHours"),
        tzName = _tzName ?: throw com.apollographql.apollo.api.missingField(reader, "tzName"),
        enabled = _enabled ?: throw com.apollographql.apollo.api.missingField(reader, "enabled"),
        weeklyReminders = _weeklyReminders ?: throw com.apollographql.apollo.api.missingField(reader, "weeklyReminders")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserWorkScheduleMutation.UpdateUserWorkSchedule,
    )  {
      writer.name("workHours")
      // Follows the read path in reverse: the list is written as an array of WorkHour objects.
      WorkHour.obj().list().toJson(writer,
          customScalarAdapters, value.workHours)
      writer.name("tzName")
      StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
      writer.name("weeklyReminders")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.weeklyReminders)
    }
  }

  public object WorkHour : Adapter<UpdateUserWorkScheduleMutation.WorkHour> {
    /**
     * "startTime" is 0, "endTime" 1, "weekDay" 2 and "enabled" 3. Unlike the vacation adapter, the
     * times here are plain strings read by StringAdapter, not Date scalars.
     */
    public val RESPONSE_NAMES: List<String> = arrayOf(
      "startTime",
      "endTime",
      "weekDay",
      "enabled",
    ).asList()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserWorkScheduleMutation.WorkHour {
      var _startTime: String? = null
      var _endTime: String? = null
      var _weekDay: Int? = null
      var _enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _startTime = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endTime = StringAdapter.fromJson(reader, customScalarAdapters)
          // weekDay is taken as whatever Int the response holds; no range is checked here.
          2 -> _weekDay = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each entry of the workHours array must carry all four keys, or parsing the whole response
      // fails here.
      return UpdateUserWorkScheduleMutation.WorkHour(
        startTime = _startTime ?: throw com.apollographql.apollo.api.missingField(reader, "startTime"),
        endTime = _endTime ?: throw com.apollographql.apollo.api.missingField(reader, "endTime"),
        weekDay = _weekDay ?: throw com.apollographql.apollo.api.missingField(reader, "weekDay"),
        enabled = _enabled ?: throw com.apollographql.apollo.api.missingField(reader, "enabled")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserWorkScheduleMutation.WorkHour,
    )  {
      // Writes fields only; the object braces come from the obj() wrapper that list() applies to
      // each element.
      writer.name("startTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("endTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.endTime)
      writer.name("weekDay")
      IntAdapter.toJson(writer, customScalarAdapters, value.weekDay)
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}
