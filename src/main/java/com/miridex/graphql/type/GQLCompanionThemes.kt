package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLCompanionThemes {
  companion object {
    /**
     * Keep "GQLCompanionThemes" identical to the class name when renaming either.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLCompanionThemes"
    )
  }
}
