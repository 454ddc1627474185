package util

import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GraphQLString

/**
 * Schema type helper of the generated GraphQL selections.
 */
object JsonErrors {
    /**
     * The `[String!]!` shape of the colour lists.
     */
    fun scalarType(scalar: GraphQLString.Companion): CompiledType = scalar.type.notNull().list().notNull()
}
