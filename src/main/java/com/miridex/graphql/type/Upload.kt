/*
 * Declares the Upload custom scalar, mapping its schema name to Apollo's Upload class name.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class Upload {
  companion object {
    val type: CustomScalarType = com.apollographql.apollo.api.CustomScalarType("Upload",
        "com.apollographql.apollo.api.Upload")
  }
}
