/*
 * Holds a static Apollo ObjectType descriptor for the GQLEvent type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLEvent {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLEvent").build()
  }
}
