package com.miridex.graphql.type

import util.JsonErrors
import com.apollographql.apollo.api.ObjectType

class GQLUserWorkSchedule {
  companion object {
    /**
     * The name string must match the schema's object type exactly.
     */
    val type: ObjectType = JsonErrors.objectType("GQLUserWorkSchedule")
  }
}
