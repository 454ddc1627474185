/*
 * Describes the response of the phoneNumberVerificationRequest mutation. It takes one phone
 * variable and returns a required GQLPhoneNumberVerificationStatus, whose fields come from the
 * VerificationStatusSelections fragment.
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

public object PhoneNumberVerificationRequestMutationSelections {
  /**
   * The verify mutation uses the same __typename and fragment pair, so both mutations return the
   * same status shape. A change to VerificationStatusSelections affects both.
   */
  private val __phoneNumberVerificationRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder(typeCondition = "GQLPhoneNumberVerificationStatus", possibleTypes =
        listOf("GQLPhoneNumberVerificationStatus")).selections(VerificationStatusSelections.__root).build()
  )

  /**
   * Only the phone argument is passed, taken from the operation variable named phone.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "phoneNumberVerificationRequest", type =
        GQLPhoneNumberVerificationStatus.type.notNull()).arguments(listOf(
        CompiledArgument.Builder(Mutation.__phoneNumberVerificationRequest_phone).value(CompiledVariable("phone")).build()
    )).selections(__phoneNumberVerificationRequest).build()
  )
}
