package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetConfigurationNumber {
  companion object {
    /**
     * The type name passed here must equal the class name exactly.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetConfigurationNumber"
    )
  }
}
