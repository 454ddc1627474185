package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLAppVersions {
  companion object {
    /**
     * The string passed is the schema type name and must match exactly.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLAppVersions"
    )
  }
}
