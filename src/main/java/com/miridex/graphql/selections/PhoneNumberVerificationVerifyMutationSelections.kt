/*
 * Describes the response of phoneNumberVerificationVerify, which submits code, phone and
 * verificationSid. It returns the same GQLPhoneNumberVerificationStatus fragment shape as the
 * request mutation.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.fragment.selections.VerificationStatusSelections
import com.miridex.graphql.type.GQLPhoneNumberVerificationStatus
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object PhoneNumberVerificationVerifyMutationSelections {
  /**
   * possibleTypes lists only GQLPhoneNumberVerificationStatus, the field's own declared type, so
   * the fragment's condition names the returned object's type.
   */
  private val __phoneNumberVerificationVerify: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "GQLPhoneNumberVerificationStatus", possibleTypes =
        listOf("GQLPhoneNumberVerificationStatus")).selections(VerificationStatusSelections.__root).build()
  )

  /**
   * Each of the three argument definitions from Mutation is bound to an operation variable of the
   * same name. Renaming a variable in the operation therefore means renaming it here too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "phoneNumberVerificationVerify", type =
        GQLPhoneNumberVerificationStatus.type.notNull()).arguments(listOf(
        CompiledArgument.Builder(Mutation.__phoneNumberVerificationVerify_code).value(CompiledVariable("code")).build(),
        CompiledArgument.Builder(Mutation.__phoneNumberVerificationVerify_phone).value(CompiledVariable("phone")).build(),
        CompiledArgument.Builder(Mutation.__phoneNumberVerificationVerify_verificationSid).value(CompiledVariable(
        "verificationSid")).build()
    )).selections(__phoneNumberVerificationVerify).build()
  )
}
