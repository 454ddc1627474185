/*
 * Writes the mutation's variables by emitting "userVacation" and serializing the input object
 * through its generated input adapter. It opens no JSON object itself, so callers must call it
 * between beginObject and endObject.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserVacationMutation
import com.miridex.graphql.type.adapter.GQLEditUserVacationInput_InputAdapter

public object UpdateUserVacationMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateUserVacationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  )  {
    writer.name("userVacation")
    GQLEditUserVacationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.userVacation)
  }
}
