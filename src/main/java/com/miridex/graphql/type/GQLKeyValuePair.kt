/*
 * Holds the schema object type named GQLKeyValuePair, created once when the companion loads.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLKeyValuePair {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLKeyValuePair").build()
  }
}
