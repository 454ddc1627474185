/*
 * Holds a static Apollo ObjectType descriptor for the GQLForm type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLForm {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLForm").build()
  }
}
