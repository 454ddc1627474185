/*
 * Holds a static Apollo ObjectType descriptor for the GQLFleetV2 type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFleetV2 {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFleetV2").build()
  }
}
