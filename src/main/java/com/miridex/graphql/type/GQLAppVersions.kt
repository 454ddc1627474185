/*
 * Holds a static Apollo ObjectType descriptor for the GQLAppVersions schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLAppVersions {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLAppVersions").build()
  }
}
