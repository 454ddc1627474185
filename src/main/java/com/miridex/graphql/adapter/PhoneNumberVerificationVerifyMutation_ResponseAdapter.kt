/*
 * Parses and writes the response of the phone-number verification check mutation, using the same
 * two-level structure as the request mutation's adapter. Data looks for
 * phoneNumberVerificationVerify and passes its object to PhoneNumberVerificationVerify through a
 * buffered obj(true) wrapper. That inner adapter first scans for __typename, then rewinds and
 * passes the whole object to the VerificationStatus fragment adapter, which fills
 * verificationStatus. Serialization follows the same order: the field name, then __typename, then
 * the fragment fields.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.PhoneNumberVerificationVerifyMutation
import com.miridex.graphql.fragment.VerificationStatusImpl_ResponseAdapter

object PhoneNumberVerificationVerifyMutation_ResponseAdapter {
  object Data : Adapter<PhoneNumberVerificationVerifyMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumberVerificationVerifyMutation.Data {
      var _phoneNumberVerificationVerify: PhoneNumberVerificationVerifyMutation.PhoneNumberVerificationVerify? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering is what lets the nested adapter's rewind() go back over fields it has
          // already read.
          0 -> _phoneNumberVerificationVerify = PhoneNumberVerificationVerify.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhoneNumberVerificationVerifyMutation.Data(
        phoneNumberVerificationVerify = _phoneNumberVerificationVerify ?:
            throw com.apollographql.apollo.api.missingField(reader, "phoneNumberVerificationVerify")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhoneNumberVerificationVerifyMutation.Data,
    ) {
      writer.name("phoneNumberVerificationVerify")
      PhoneNumberVerificationVerify.obj(true).toJson(writer, customScalarAdapters, value.phoneNumberVerificationVerify)
    }

    val RESPONSE_NAMES: List<String> = listOf("phoneNumberVerificationVerify")
  }

  object PhoneNumberVerificationVerify : Adapter<PhoneNumberVerificationVerifyMutation.PhoneNumberVerificationVerify> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumberVerificationVerifyMutation.PhoneNumberVerificationVerify {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the object holds __typename more than once, the later value wins, since each match
          // overwrites the variable.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragment = VerificationStatusImpl_ResponseAdapter.VerificationStatus.fromJson(reader,
          customScalarAdapters)

      // Only __typename is checked for absence here; verificationStatus comes straight from the
      // fragment adapter.
      return PhoneNumberVerificationVerifyMutation.PhoneNumberVerificationVerify(
        __typename = __typename ?:
            throw com.apollographql.apollo.api.missingField(reader, "__typename"),
        verificationStatus = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhoneNumberVerificationVerifyMutation.PhoneNumberVerificationVerify,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VerificationStatusImpl_ResponseAdapter.VerificationStatus.toJson(writer, customScalarAdapters, value.verificationStatus)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
