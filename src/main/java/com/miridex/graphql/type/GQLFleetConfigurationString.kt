package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetConfigurationString {
  companion object {
    /**
     * Keep this type name identical to the class name when renaming.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetConfigurationString"
    )
  }
}
