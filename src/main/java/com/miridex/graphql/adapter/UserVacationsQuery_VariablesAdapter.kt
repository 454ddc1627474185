/*
 * Writes the query's variables as JSON, serializing the single filter variable through the
 * date-filter input adapter only when it was supplied.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.UserVacationsQuery
import com.miridex.graphql.type.adapter.GQLDateFilterArgs_InputAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object UserVacationsQuery_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: UserVacationsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // Optional.Absent omits the filter key entirely, while Optional.Present(null) still writes
        // filter as a JSON null through nullable().
        if (value.filter is Optional.Present) {
          writer.name("filter")
          GQLDateFilterArgs_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
        }
  }
}
