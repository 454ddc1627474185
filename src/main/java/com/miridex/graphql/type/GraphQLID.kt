/*
 * Maps the GraphQL ID scalar to kotlin.String, so IDs are text.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
