/*
 * Describes the GQLWorkHours object type to Apollo by name only.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLWorkHours {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLWorkHours").build()
  }
}
