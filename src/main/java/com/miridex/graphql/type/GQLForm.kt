package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLForm {
  companion object {
    /**
     * The schema type name is given as a literal matching the class.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLForm"
    )
  }
}
