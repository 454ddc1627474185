package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetConfigurationBoolean {
  companion object {
    /**
     * Name string mirrors the class name; change both together.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetConfigurationBoolean"
    )
  }
}
