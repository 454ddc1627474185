/*
 * Lists the fields read for a verification status and their GraphQL types, as one flat selection
 * with no nested objects or fragments.
 */
package com.miridex.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.Date
import com.miridex.graphql.type.GraphQLBoolean
import com.miridex.graphql.type.GraphQLString

public object VerificationStatusSelections {
  /**
   * All six fields except verifiedPhone are non-null, so code that reads a status must accept one
   * without a verified phone.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "dateCreated",
        type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "dateUpdated",
        type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "status",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "valid",
        type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "verificationSid",
        type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
        name = "verifiedPhone",
        type = GraphQLString.type
    ).build()
  )
}
