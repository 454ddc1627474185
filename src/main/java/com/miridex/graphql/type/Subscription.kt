/*
 * Defines the root Subscription object type, built from its name alone.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.ObjectType

class Subscription {
  companion object {
    val type: ObjectType = ObjectType.Builder(name = "Subscription").build()
  }
}
