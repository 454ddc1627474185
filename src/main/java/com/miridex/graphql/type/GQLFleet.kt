/*
 * Holds a static Apollo ObjectType descriptor for the GQLFleet type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleet {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleet").build()
  }
}
