/*
 * Writes the update trip mutation's only variable under "userTrip", handing its value to
 * UserTripInput_InputAdapter wrapped in obj(), so the input is emitted as a nested JSON object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.UpdateUserTripMutation
import com.miridex.graphql.type.adapter.UserTripInput_InputAdapter

object UpdateUserTripMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: UpdateUserTripMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("userTrip")
    UserTripInput_InputAdapter.obj()
        .toJson(writer, customScalarAdapters, value.userTrip)
  }
}
