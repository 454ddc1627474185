/*
 * Holds a static Apollo ObjectType descriptor for the GQLEventCount type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLEventCount {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLEventCount").build()
  }
}
