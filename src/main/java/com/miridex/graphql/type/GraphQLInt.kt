/*
 * Maps the GraphQL Int scalar to kotlin.Int for Apollo.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
