/*
 * Converts the JSON response of the phone-number verification request mutation into
 * PhoneNumberVerificationRequestMutation.Data and back. Data reads the single top-level field and
 * hands its object to the PhoneNumberVerificationRequest adapter. That adapter reads __typename,
 * rewinds the reader, and lets the VerificationStatus fragment adapter read the same object again.
 * Rewinding works because Data wraps the nested adapter with obj(true), which buffers the object
 * first. On the way out, toJson writes the same shape: the field name, then __typename, then the
 * fragment's fields.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.PhoneNumberVerificationRequestMutation
import com.miridex.graphql.fragment.VerificationStatusImpl_ResponseAdapter

object PhoneNumberVerificationRequestMutation_ResponseAdapter {
  object Data : Adapter<PhoneNumberVerificationRequestMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhoneNumberVerificationRequestMutation.Data {
      // Stays null until the matching name is read, so a response without this field ends in
      // missingField rather than a partial Data.
      var _phoneNumberVerificationRequest: PhoneNumberVerificationRequestMutation.PhoneNumberVerificationRequest? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _phoneNumberVerificationRequest = PhoneNumberVerificationRequest.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PhoneNumberVerificationRequestMutation.Data(
        phoneNumberVerificationRequest = _phoneNumberVerificationRequest ?:
            throw com.apollographql.apollo.api.missingField(reader, "phoneNumberVerificationRequest")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhoneNumberVerificationRequestMutation.Data,
    ) {
      writer.name("phoneNumberVerificationRequest")
      PhoneNumberVerificationRequest.obj(
          true)
          .toJson(writer, customScalarAdapters, value.phoneNumberVerificationRequest)
    }

    val RESPONSE_NAMES: List<String> = listOf("phoneNumberVerificationRequest")
  }

  object PhoneNumberVerificationRequest : Adapter<PhoneNumberVerificationRequestMutation.PhoneNumberVerificationRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PhoneNumberVerificationRequestMutation.PhoneNumberVerificationRequest {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the buffered object, so the fragment adapter sees every
      // field the loop above already consumed, including __typename.
      reader.rewind()
      val fragment = VerificationStatusImpl_ResponseAdapter.VerificationStatus.fromJson(reader,
          customScalarAdapters)

      return PhoneNumberVerificationRequestMutation.PhoneNumberVerificationRequest(
        __typename = __typename ?:
            throw com.apollographql.apollo.api.missingField(reader, "__typename"),
        verificationStatus = fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PhoneNumberVerificationRequestMutation.PhoneNumberVerificationRequest,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter gets the same writer right after __typename, so its output continues
      // in the object that obj(true) opened around this adapter.
      VerificationStatusImpl_ResponseAdapter.VerificationStatus.toJson(writer, customScalarAdapters, value.verificationStatus)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
