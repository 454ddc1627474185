package com.miridex.graphql.type

import util.JsonErrors
import com.apollographql.apollo.api.ObjectType

class GQLWorkHours {
  companion object {
    /**
     * The type name must match the schema's declaration exactly.
     */
    val type: ObjectType = JsonErrors.objectType("GQLWorkHours")
  }
}
