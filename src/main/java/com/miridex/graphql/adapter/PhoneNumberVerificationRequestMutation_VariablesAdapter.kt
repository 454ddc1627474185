/*
 * Writes the verification request mutation's single variable as the JSON name "phone" followed by
 * its string value; no object is opened here, so the writer is expected to be inside one already.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.PhoneNumberVerificationRequestMutation

object PhoneNumberVerificationRequestMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PhoneNumberVerificationRequestMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
