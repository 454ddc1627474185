package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLAppUpdateInfo {
  companion object {
    /**
     * The type name string equals the class name; rename both together.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLAppUpdateInfo"
    )
  }
}
