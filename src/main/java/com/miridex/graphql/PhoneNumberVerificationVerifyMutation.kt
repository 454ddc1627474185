/*
 * Describes the GraphQL mutation that submits a code, a phone number and a verificationSid and
 * reads back a verification status, for the Apollo runtime. The runtime sends it through name(),
 * id() and document(), writes the three variables through serializeVariables, and parses the reply
 * with adapter() into Data. The reply selects the same verificationStatus fragment as
 * PhoneNumberVerificationRequestMutation, so both mutations return the same status fields,
 * verificationSid among them.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.PhoneNumberVerificationVerifyMutation_ResponseAdapter
import com.miridex.graphql.adapter.PhoneNumberVerificationVerifyMutation_VariablesAdapter
import com.miridex.graphql.fragment.VerificationStatus
import com.miridex.graphql.selections.PhoneNumberVerificationVerifyMutationSelections

/**
 * All three values are declared String! in the document, so each must be sent, and data class
 * equality compares all three.
 */
data class PhoneNumberVerificationVerifyMutation(
  val code: String,
  val phone: String,
  val verificationSid: String,
) : Mutation<PhoneNumberVerificationVerifyMutation.Data> {
  companion object {
    const val OPERATION_ID: String = "7623e7e6fcd8f5b23e62ba5ea092f7c2c961b008e28c66e0fd24f3a981652cf0"

    /**
     * Rebuilt on each read; the \$ escapes keep $code, $phone and $verificationSid as GraphQL
     * variables rather than Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation PhoneNumberVerificationVerify(\$code: String!, \$phone: String!, \$verificationSid: String!) { phoneNumberVerificationVerify(code: \$code, phone: \$phone, verificationSid: \$verificationSid) { __typename ...verificationStatus } }  fragment verificationStatus on GQLPhoneNumberVerificationStatus { dateCreated dateUpdated status valid verificationSid verifiedPhone }"

    const val OPERATION_NAME: String = "PhoneNumberVerificationVerify"
  }

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = PhoneNumberVerificationVerifyMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.miridex.graphql.type.Mutation.type
  ).selections(PhoneNumberVerificationVerifyMutationSelections.__root).build()

  /**
   * Delegates to the generated variables adapter, passing withDefaultValues through unchanged.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = PhoneNumberVerificationVerifyMutation_VariablesAdapter.serializeVariables(writer,
      this, customScalarAdapters, withDefaultValues)

  data class Data(
    val phoneNumberVerificationVerify: PhoneNumberVerificationVerify,
  ) : Mutation.Data

  data class PhoneNumberVerificationVerify(
    val __typename: String,
    val verificationStatus: VerificationStatus,
  )
}
