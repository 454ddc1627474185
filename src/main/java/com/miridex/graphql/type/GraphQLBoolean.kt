/*
 * Maps the GraphQL Boolean scalar to kotlin.Boolean for Apollo.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
