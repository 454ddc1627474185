/*
 * Describes the GQLSemanticVersion object type to Apollo using just its name.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLSemanticVersion {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLSemanticVersion").build()
  }
}
