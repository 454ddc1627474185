/*
 * Describes the GQLUserMessage object type to Apollo using just its name.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class GQLUserMessage {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("GQLUserMessage").build()
  }
}
