/*
 * Describes the formSubmit mutation result as one non-null field that takes a single argument and
 * yields only the submitted form's uuid.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLForm
import com.miridex.graphql.type.GraphQLString
import com.miridex.graphql.type.Mutation

public object FormSubmitMutationSelections {
  private val __formSubmit: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "uuid",
  		type = GraphQLString.type.notNull()
  	)
  	.build())

  /**
   * The schema argument named form is fed from a variable named formInput. Because the two names
   * differ, renaming one does not rename the other, and the variable name must match the operation
   * text.
   */
  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder(
  		name = "formSubmit",
  		type = GQLForm.type.notNull()
  	)
  	.arguments(listOf(CompiledArgument.Builder(Mutation.__formSubmit_form)
  		.value(CompiledVariable("formInput"))
  		.build()))
  	.selections(__formSubmit)
  	.build())
}
