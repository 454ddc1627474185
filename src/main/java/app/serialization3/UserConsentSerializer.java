/*
 * Gson serializer that turns a UserConsent into a JSON object holding its uuid, user id, consent
 * value and timestamp.
 */
package app.serialization3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

import app.consent.UserConsent;

import java.lang.reflect.Type;
import java.util.Calendar;

public final class UserConsentSerializer implements JsonSerializer {
    @Override // JsonSerializer
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        UserConsent userConsent = (UserConsent) obj;
        JsonObject eventContext = new JsonObject();
        eventContext.addProperty("uuid", userConsent.uuid);
        eventContext.addProperty("userId", userConsent.userId);
        eventContext.addProperty("consent", userConsent.consent);
        eventContext.addProperty("timestamp", userConsent.timestamp);
        // The timezone is the device default at serialization time and is not stored on the
        // consent. The same record can therefore serialize differently in another zone.
        eventContext.addProperty("timezone", Calendar.getInstance().getTimeZone().getID());
        return eventContext;
    }
}
