package com.miridex.graphql.type

import util.JsonErrors
import com.apollographql.apollo.api.ObjectType

class GQLUserMessage {
  companion object {
    /**
     * The type name string must match the schema's declaration.
     */
    val type: ObjectType = JsonErrors.objectType("GQLUserMessage")
  }
}
