/*
 * Writes the three variables of the verification check mutation, code, phone and verificationSid,
 * as string entries in that order, giving {"code":…, "phone":…, "verificationSid":…} once the
 * caller closes the enclosing object.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.PhoneNumberVerificationVerifyMutation

object PhoneNumberVerificationVerifyMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: PhoneNumberVerificationVerifyMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Each value goes through StringAdapter, whose type is the non-null String.
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)

    writer.name("phone")
    StringAdapter.toJson(writer, customScalarAdapters, value.phone)

    writer.name("verificationSid")
    StringAdapter.toJson(writer, customScalarAdapters, value.verificationSid)
  }
}
