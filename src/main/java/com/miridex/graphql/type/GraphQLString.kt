/*
 * Maps the GraphQL String scalar to kotlin.String for Apollo.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
