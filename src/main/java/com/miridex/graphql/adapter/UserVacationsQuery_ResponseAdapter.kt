/*
 * Converts the JSON response of the user vacations query to and from Kotlin models. Data reads the
 * top-level object and hands the userVacations array to the UserVacation adapter, with list()
 * walking the array and obj() reading each element as an object. Each reader collects fields into
 * nullable locals in whatever order the keys arrive, then builds the model and throws a
 * missing-field error for any required field that never appeared. The two date fields are read and
 * written by the adapter registered in customScalarAdapters for the Date scalar.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.UserVacationsQuery
import com.miridex.graphql.type.Date
import datetime.DateValue

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UserVacationsQuery_ResponseAdapter {
    object Data : Adapter<UserVacationsQuery.Data> {
        /**
         * The position of each name in this list is the value selectName returns for that key, so
         * the when branches below must stay aligned with it.
         */
        val RESPONSE_NAMES = listOf("userVacations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserVacationsQuery.Data {
            var userVacations: List<UserVacationsQuery.UserVacation>? = null
            loop@ while (true) {
              // Any result other than 0 ends the loop, and a repeated userVacations key simply
              // overwrites the earlier list.
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userVacations = UserVacation.obj().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // An absent userVacations key leaves the variable null, so construction throws rather
            // than yielding an empty list.
            return UserVacationsQuery.Data(
              userVacations = userVacations ?: throw com.apollographql.apollo.api.missingField(reader, "userVacations")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserVacationsQuery.Data) {
            writer.name("userVacations")
            UserVacation.obj().list().toJson(writer, customScalarAdapters, value.userVacations)
        }
    }

    object UserVacation : Adapter<UserVacationsQuery.UserVacation> {
        /**
         * Positions 0 to 3 select the when branches in fromJson; for example, the key endTime
         * yields 2 and fills the endTime variable.
         */
        val RESPONSE_NAMES = listOf("uuid",
              "startTime",
              "endTime",
              "tzName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserVacationsQuery.UserVacation {
            var uuid: String? = null
            var startTime: DateValue? = null
            var endTime: DateValue? = null
            var tzName: String? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
                // The Date adapter is looked up in customScalarAdapters on every read of this
                // field rather than being held by this object.
                1 -> startTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
                2 -> endTime = customScalarAdapters.responseAdapterFor<DateValue>(Date.type).fromJson(reader, customScalarAdapters)
                3 -> tzName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            return UserVacationsQuery.UserVacation(
              uuid = uuid ?: throw com.apollographql.apollo.api.missingField(reader, "uuid"),
              startTime = startTime ?: throw com.apollographql.apollo.api.missingField(reader, "startTime"),
              endTime = endTime ?: throw com.apollographql.apollo.api.missingField(reader, "endTime"),
              tzName = tzName ?: throw com.apollographql.apollo.api.missingField(reader, "tzName")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserVacationsQuery.UserVacation) {
            // Keys are written in the same order as RESPONSE_NAMES, with each name written just
            // before its value.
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
