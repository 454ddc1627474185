/*
 * Writes the work-schedule mutation's variables as a single "userWorkSchedule" entry, encoding the
 * input value through its generated input adapter wrapped by obj(). It writes no object braces
 * itself, so it must run inside an already opened JSON object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserWorkScheduleMutation
import com.miridex.graphql.type.adapter.GQLUserWorkScheduleInput_InputAdapter

public object UpdateUserWorkScheduleMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateUserWorkScheduleMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  )  {
    writer.name("userWorkSchedule")
    GQLUserWorkScheduleInput_InputAdapter.obj().toJson(writer,
        customScalarAdapters, value.userWorkSchedule)
  }
}
