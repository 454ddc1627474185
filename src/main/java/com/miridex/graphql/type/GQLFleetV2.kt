package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleetV2 {
  companion object {
    /**
     * V2 is a separate type name and does not alias GQLFleet.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleetV2"
    )
  }
}
