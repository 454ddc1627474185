package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLFleet {
  companion object {
    /**
     * The companion holds the only ObjectType instance, shared by all users.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLFleet"
    )
  }
}
