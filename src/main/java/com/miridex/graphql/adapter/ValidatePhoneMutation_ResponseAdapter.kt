/*
 * Converts the validate-phone mutation's response between JSON and Kotlin models. Data reads the
 * required validatePhone object and passes it to ValidatePhone, which reads the verifiedPhone
 * string. Both readers recognise only their single listed key and throw a missing-field error if
 * it never appears, so an empty object fails at either level. toJson writes the same two-level
 * shape back out.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.ValidatePhoneMutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ValidatePhoneMutation_ResponseAdapter {
    object Data : Adapter<ValidatePhoneMutation.Data> {
        val RESPONSE_NAMES = listOf("validatePhone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidatePhoneMutation.Data {
            var validatePhone: ValidatePhoneMutation.ValidatePhone? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                // obj() consumes the surrounding braces, so ValidatePhone.fromJson sees only the
                // object's fields.
                0 -> validatePhone = ValidatePhone.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // validatePhone has no nullable() wrapper and an absent key is an error here, unlike a
            // nullable field that would fall back to null.
            return ValidatePhoneMutation.Data(
              validatePhone = validatePhone ?: throw com.apollographql.apollo.api.missingField(reader, "validatePhone")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidatePhoneMutation.Data) {
            writer.name("validatePhone")
            ValidatePhone.obj().toJson(writer, customScalarAdapters, value.validatePhone)
        }
    }

    object ValidatePhone : Adapter<ValidatePhoneMutation.ValidatePhone> {
        val RESPONSE_NAMES = listOf("verifiedPhone")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValidatePhoneMutation.ValidatePhone {
            var verifiedPhone: String? = null
            loop@ while (true) {
              when (reader.selectName(RESPONSE_NAMES)) {
                0 -> verifiedPhone = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
            }
            // If the object holds no verifiedPhone key, selectName ends the loop at once and
            // construction throws.
            return ValidatePhoneMutation.ValidatePhone(
              verifiedPhone = verifiedPhone ?: throw com.apollographql.apollo.api.missingField(reader, "verifiedPhone")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValidatePhoneMutation.ValidatePhone) {
            writer.name("verifiedPhone")
            StringAdapter.toJson(writer, customScalarAdapters, value.verifiedPhone)
        }
    }
}
