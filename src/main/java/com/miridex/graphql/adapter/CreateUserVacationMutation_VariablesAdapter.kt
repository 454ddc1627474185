/*
 * Writes the mutation's one variable, userVacation, whose value the new-vacation input adapter
 * emits as an object through obj(); the caller must already have opened the variables object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.CreateUserVacationMutation
import com.miridex.graphql.type.adapter.GQLNewUserVacationInput_InputAdapter

object CreateUserVacationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: CreateUserVacationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userVacation")
    
    GQLNewUserVacationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.userVacation)
  }
}
