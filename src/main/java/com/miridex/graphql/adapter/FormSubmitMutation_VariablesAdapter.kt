/*
 * Writes the FormSubmitMutation variables as a single formInput entry whose object is produced by
 * GQLFormInput_InputAdapter wrapped in obj(). Only a name and a value are written, so the caller
 * opens and closes the variables object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.FormSubmitMutation
import com.miridex.graphql.type.adapter.GQLFormInput_InputAdapter

public object FormSubmitMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: FormSubmitMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("formInput")
    GQLFormInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.formInput)
  }
}
