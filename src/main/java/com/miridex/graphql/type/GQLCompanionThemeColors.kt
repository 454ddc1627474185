/*
 * Holds a static Apollo ObjectType descriptor naming the GQLCompanionThemeColors schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLCompanionThemeColors {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLCompanionThemeColors").build()
  }
}
