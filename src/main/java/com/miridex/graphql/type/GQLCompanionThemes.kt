/*
 * Holds a static Apollo ObjectType descriptor naming the GQLCompanionThemes schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLCompanionThemes {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLCompanionThemes").build()
  }
}
