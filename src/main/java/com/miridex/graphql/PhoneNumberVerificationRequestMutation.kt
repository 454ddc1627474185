/*
 * Describes a GraphQL mutation that sends one phone number and reads back a verification status,
 * for use by the Apollo runtime. The runtime identifies and sends the operation through name(),
 * id() and document(), and writes the phone variable through serializeVariables. It then parses
 * the reply through adapter() into Data, whose single phoneNumberVerificationRequest object
 * carries the verificationStatus fragment fields described by rootField().
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.PhoneNumberVerificationRequestMutation_ResponseAdapter
import com.miridex.graphql.adapter.PhoneNumberVerificationRequestMutation_VariablesAdapter
import com.miridex.graphql.fragment.VerificationStatus
import com.miridex.graphql.selections.PhoneNumberVerificationRequestMutationSelections

/**
 * phone is sent as the non-null $phone variable, and data class equality compares only this value.
 */
data class PhoneNumberVerificationRequestMutation(val phone: String) : Mutation<PhoneNumberVerificationRequestMutation.Data> {
  companion object {
    const val OPERATION_ID: String = "345cdcc8fe648792102ada569393451174fe89323d00ea14305924313a99e226"

    /**
     * A getter, so the text is built on each read; the \$ escapes keep $phone as a literal GraphQL
     * variable instead of a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PhoneNumberVerificationRequest(\$phone: String!) { phoneNumberVerificationRequest(phone: \$phone) { __typename ...verificationStatus } }  fragment verificationStatus on GQLPhoneNumberVerificationStatus { dateCreated dateUpdated status valid verificationSid verifiedPhone }"

    const val OPERATION_NAME: String = "PhoneNumberVerificationRequest"
  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = PhoneNumberVerificationRequestMutation_ResponseAdapter.Data.obj()

  /**
   * The root is named data and typed as the schema's Mutation root, matching the top-level data
   * key of a GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(PhoneNumberVerificationRequestMutationSelections.__root).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = PhoneNumberVerificationRequestMutation_VariablesAdapter.serializeVariables(writer,
      this, customScalarAdapters, withDefaultValues)

  data class Data(
    val phoneNumberVerificationRequest: PhoneNumberVerificationRequest,
  ) : Mutation.Data

  data class PhoneNumberVerificationRequest(
    val __typename: String,
    val verificationStatus: VerificationStatus,
  )
}
