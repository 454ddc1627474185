package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLEventCount {
  companion object {
    /**
     * The schema type name is passed as a literal; keep it matching the class.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLEventCount"
    )
  }
}
