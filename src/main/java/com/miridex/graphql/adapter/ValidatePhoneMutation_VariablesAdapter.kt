/*
 * Writes the mutation's single phone variable as a JSON string under the key phone.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.ValidatePhoneMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ValidatePhoneMutation_VariablesAdapter {
    fun serializeVariables(writer: JsonWriter, value: ValidatePhoneMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // The phone variable is written unconditionally, with no presence check of the kind used
        // for optional variables.
        writer.name("phone")
        StringAdapter.toJson(writer, customScalarAdapters, value.phone)
  }
}
