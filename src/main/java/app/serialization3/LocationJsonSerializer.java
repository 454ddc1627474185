/*
 * Gson serializer that turns a LocationSample into a flat JSON object with seven properties named
 * after its fields.
 */
package app.serialization3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

import app.location.LocationSample;

import java.lang.reflect.Type;

public final class LocationJsonSerializer implements JsonSerializer {
    @Override // JsonSerializer
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        // The cast throws ClassCastException for anything but a LocationSample, so this serializer
        // only works when registered for that type.
        LocationSample location = (LocationSample) obj;
        // A new object is built on each call. The context is never used, so every value is written
        // directly with addProperty.
        JsonObject eventContext = new JsonObject();
        eventContext.addProperty("latitude", location.latitude);
        eventContext.addProperty("longitude", location.longitude);
        eventContext.addProperty("speed", location.speed);
        eventContext.addProperty("bearing", location.bearing);
        eventContext.addProperty("altitude", location.altitude);
        eventContext.addProperty("horizontalAccuracy", location.horizontalAccuracy);
        eventContext.addProperty("verticalAccuracy", location.verticalAccuracy);
        return eventContext;
    }
}
