/*
 * Holds the schema object type named GQLFormSpecSection, created once when the companion loads.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFormSpecSection {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFormSpecSection").build()
  }
}
