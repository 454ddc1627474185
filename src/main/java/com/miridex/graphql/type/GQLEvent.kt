package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLEvent {
  companion object {
    /**
     * Type name string and class name must stay identical when renamed.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLEvent"
    )
  }
}
