/*
 * Writes the delete mutation's single variable, userVacation, using the edit-vacation input
 * adapter wrapped by obj(), so the value appears as a JSON object under that name.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.DeleteUserVacationMutation
import com.miridex.graphql.type.adapter.GQLEditUserVacationInput_InputAdapter

object DeleteUserVacationMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: DeleteUserVacationMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("userVacation")
    
    GQLEditUserVacationInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.userVacation)
  }
}
