/*
 * Maps the JSON response of the user work schedule query onto nested Kotlin models and back. Data
 * reads the optional userWorkScheduleV2 object, UserWorkScheduleV2 reads its time zone, two flags
 * and a workHours array, and WorkHour reads each array entry. Each level delegates to the next
 * through obj(), with list() for the array and nullable() for the top-level object. Every reader
 * loops over selectName, stores matched values in local variables and stops on the first unmatched
 * result before building the model. The toJson methods walk the same path in reverse with a fixed
 * key order.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.UserWorkScheduleQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UserWorkScheduleQuery_ResponseAdapter {
    object Data : Adapter<UserWorkScheduleQuery.Data> {
        val RESPONSE_NAMES = listOf("userWorkScheduleV2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWorkScheduleQuery.Data {
            var userWorkScheduleV2: UserWorkScheduleQuery.UserWorkScheduleV2? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null here produce a null model instead of reaching the
                // object adapter.
                0 -> userWorkScheduleV2 = UserWorkScheduleV2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // Unlike the nested adapters, this one has no missing-field check, so both an absent
            // key and an explicit null give userWorkScheduleV2 = null.
            return UserWorkScheduleQuery.Data(
              userWorkScheduleV2 = userWorkScheduleV2
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserWorkScheduleQuery.Data) {
            writer.name("userWorkScheduleV2")
            // A null value is written as a JSON null under the key, not omitted.
            UserWorkScheduleV2.obj().nullable().toJson(writer, customScalarAdapters, value.userWorkScheduleV2)
        }
    }

    object UserWorkScheduleV2 : Adapter<UserWorkScheduleQuery.UserWorkScheduleV2> {
        /**
         * Each key's position selects a when branch in fromJson; for example, selectName returning
         * 2 for enabled fills the enabled variable.
         */
        val RESPONSE_NAMES = listOf("workHours",
              "tzName",
              "enabled",
              "weeklyReminders")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWorkScheduleQuery.UserWorkScheduleV2 {
            var workHours: List<UserWorkScheduleQuery.WorkHour>? = null
            var tzName: String? = null
            var enabled: Boolean? = null
            var weeklyReminders: Boolean? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // An empty JSON array yields an empty list, which passes the missing-field check
                // below because only null triggers the throw.
                0 -> workHours = WorkHour.obj().list().fromJson(reader, customScalarAdapters)
                1 -> tzName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> weeklyReminders = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // Arguments are evaluated in order, so if both workHours and tzName are absent, the
            // error names workHours.
            return UserWorkScheduleQuery.UserWorkScheduleV2(
              workHours = workHours ?: throw com.apollographql.apollo.api.missingField(reader, "workHours"),
              tzName = tzName ?: throw com.apollographql.apollo.api.missingField(reader, "tzName"),
              enabled = enabled ?: throw com.apollographql.apollo.api.missingField(reader, "enabled"),
              weeklyReminders = weeklyReminders ?: throw com.apollographql.apollo.api.missingField(reader, "weeklyReminders")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserWorkScheduleQuery.UserWorkScheduleV2) {
            writer.name("workHours")
            WorkHour.obj().list().toJson(writer, customScalarAdapters, value.workHours)
            writer.name("tzName")
            StringAdapter.toJson(writer, customScalarAdapters, value.tzName)
            writer.name("enabled")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
            writer.name("weeklyReminders")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.weeklyReminders)
        }
    }

    object WorkHour : Adapter<UserWorkScheduleQuery.WorkHour> {
        /**
         * startTime and endTime are plain strings here, not the Date custom scalar, so no custom
         * adapter lookup happens for them.
         */
        val RESPONSE_NAMES = listOf("startTime",
              "endTime",
              "weekDay",
              "enabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserWorkScheduleQuery.WorkHour {
            var startTime: String? = null
            var endTime: String? = null
            var weekDay: Int? = null
            var enabled: Boolean? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> startTime = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> endTime = StringAdapter.fromJson(reader, customScalarAdapters)
                // weekDay is taken as whatever Int the response holds, and this adapter checks no
                // range.
                2 -> weekDay = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // A repeated key overwrites the earlier value, since each branch simply reassigns its
            // variable.
            return UserWorkScheduleQuery.WorkHour(
              startTime = startTime ?: throw com.apollographql.apollo.api.missingField(reader, "startTime"),
              endTime = endTime ?: throw com.apollographql.apollo.api.missingField(reader, "endTime"),
              weekDay = weekDay ?: throw com.apollographql.apollo.api.missingField(reader, "weekDay"),
              enabled = enabled ?: throw com.apollographql.apollo.api.missingField(reader, "enabled")
            )
        }

        /**
         * Every field is written, in RESPONSE_NAMES order, so passing the output back through
         * fromJson rebuilds an equal WorkHour.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserWorkScheduleQuery.WorkHour) {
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
