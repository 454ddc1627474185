/*
 * Holds the schema object type named GQLFormSpecItemV2, created once when the companion loads.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFormSpecItemV2 {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFormSpecItemV2").build()
  }
}
