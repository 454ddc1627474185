package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType
import util.JsonErrors

class GQLCustomer {
  companion object {
    /**
     * Only the type name is given here; no fields are declared.
     */
    val type: ObjectType = JsonErrors.objectType(
      "GQLCustomer"
    )
  }
}
