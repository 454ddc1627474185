/*
 * Gson writes a UserId as a JSON object whose single property, userId, is taken from src.userId.
 */
package app.serialization3

import app.car.UserId
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class UserIdSerializer : JsonSerializer<UserId> {

    override fun serialize(src: UserId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val elt = JsonObject()

        elt.addProperty("userId", src.userId)

        return elt
    }
}
