package com.miridex.graphql.type

import util.JsonErrors
import com.apollographql.apollo.api.ObjectType

class GQLUserTrip {
  companion object {
    /**
     * This string must match the schema's object type name exactly.
     */
    val type: ObjectType = JsonErrors.objectType("GQLUserTrip")
  }
}
