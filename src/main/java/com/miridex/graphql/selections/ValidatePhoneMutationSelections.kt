/*
 * Describes the result shape of the validatePhone mutation. It takes the phone variable as its one
 * argument and returns a non-null GQLPhoneNumberValidation, from which only verifiedPhone is
 * selected.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLPhoneNumberValidation
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object ValidatePhoneMutationSelections {
  private val __validatePhone: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "verifiedPhone",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The argument value is bound by name to the variable phone, so the operation must declare a
   * variable with exactly that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "validatePhone",
      type = GQLPhoneNumberValidation.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__validatePhone_phone)
      .value(
        CompiledVariable("phone")
      )
      .build()))
    .selections(__validatePhone)
    .build()
  )
}
