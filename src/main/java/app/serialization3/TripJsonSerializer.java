/*
 * Gson serializer that turns a TripRecord into a JSON object. It always writes uuid, timezone and
 * userId. Times become UTC epoch milliseconds. The simulation flag and the mode of transport are
 * written only when set.
 */
package app.serialization3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

import trip.model.TransportMode;

import app.trips.TripRecord;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TripJsonSerializer implements JsonSerializer {
    @Override // JsonSerializer
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        TripRecord trip = (TripRecord) obj;
        JsonObject eventContext = new JsonObject();
        eventContext.addProperty("uuid", trip.uuid);
        // Written only when true; a false value leaves the key out instead of writing false.
        if (trip.simulation) {
            eventContext.addProperty("simulation", Boolean.TRUE);
        }
        // Created on each call rather than shared, because SimpleDateFormat is not thread-safe.
        // The format uses UTC and a literal 'Z' suffix.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (trip.startTime != null) {
            // Formatting and then parsing with the same UTC pattern, which keeps milliseconds,
            // gives back the original value. So startTime is written as a number, and the string
            // is kept only if parsing fails.
            String format = simpleDateFormat.format(new Date(trip.startTime.longValue()));
            try {
                eventContext.addProperty("startTime", simpleDateFormat.parse(format).getTime());
            } catch (ParseException e10) {
                e10.printStackTrace();
                eventContext.addProperty("startTime", format);
            }
        }
        if (trip.stopTime != null) {
            String format2 = simpleDateFormat.format(new Date(trip.stopTime.longValue()));
            try {
                eventContext.addProperty("stopTime", simpleDateFormat.parse(format2).getTime());
            } catch (ParseException e11) {
                e11.printStackTrace();
                eventContext.addProperty("stopTime", format2);
            }
        }
        TransportMode transportMode = trip.motion;
        // Both values must be non-null; if either is missing, mot and motOrigin are both dropped.
        // Both are written as enum ordinals.
        if (transportMode != null && trip.motionOrigin != null) {
            eventContext.addProperty("mot", transportMode.ordinal());
            eventContext.addProperty("motOrigin", trip.motionOrigin.ordinal());
        }
        eventContext.addProperty("timezone", trip.timezone);
        eventContext.addProperty("userId", trip.userId);
        return eventContext;
    }
}
