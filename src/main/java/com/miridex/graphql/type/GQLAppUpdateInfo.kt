/*
 * Holds a static Apollo ObjectType descriptor for the GQLAppUpdateInfo schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLAppUpdateInfo {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLAppUpdateInfo").build()
  }
}
