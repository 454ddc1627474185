/*
 * Holds a static Apollo ObjectType descriptor for the GQLCustomer type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLCustomer {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLCustomer").build()
  }
}
