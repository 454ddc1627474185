package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetClientConfiguration {
  companion object {
    /**
     * The name literal must match the schema type exactly, including case.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetClientConfiguration"
    )
  }
}
