/*
 * Holds a static Apollo ObjectType descriptor naming the GQLFormAttachment schema type.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLFormAttachment {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLFormAttachment").build()
  }
}
