package util

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.CompiledType
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.exception.DefaultApolloException
import com.miridex.graphql.type.GraphQLString

/**
 * Helpers shared by the generated GraphQL types, selections and response adapters: schema type
 * and argument definitions, and the errors thrown when a response lacks a required field.
 */
object JsonErrors {
    fun objectType(name: String): ObjectType = ObjectType.Builder(name).build()

    fun argument(name: String): CompiledArgumentDefinition = CompiledArgumentDefinition.Builder(name).build()

    /**
     * The `[String!]!` shape of the colour lists.
     */
    fun scalarType(scalar: GraphQLString.Companion): CompiledType = scalar.type.notNull().list().notNull()

    /**
     * The exception an adapter throws when a required field is absent or null; ApolloClient
     * hands it to the caller as the response's exception.
     */
    fun missingField(reader: JsonReader, name: String): Throwable =
        DefaultApolloException("Field '$name' is missing or null at path ${reader.getPath()}")

    fun missingValue(reader: JsonReader, name: String): Throwable = missingField(reader, name)
}
