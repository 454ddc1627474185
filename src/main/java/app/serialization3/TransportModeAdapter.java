/*
 * Gson adapter that reads a transport type id from JSON and builds a TransportInfo holding the
 * matching mode and a cloud save mode.
 */
package app.serialization3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSerializationContext;

import trip.model.TransportMode;

import trip.model.SaveMode;

import logging.Log2;

import transport.TransportInfo;

import java.lang.reflect.Type;

public final class TransportModeAdapter implements JsonSerializer, JsonDeserializer {
    @Override // JsonDeserializer
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        int typeId;
        // Any failure here returns null rather than throwing. Examples are an element that is not
        // an object, a missing "type" key, or a value that is not numeric.
        try {
            typeId = json.getAsJsonObject().get("type").getAsInt();
        } catch (Exception e) {
            Object logger = Log2.INSTANCE;
            return null;
        }
        // The default for ids outside 1 to 7, so an id of 0 or 8 gives Unknown rather than null.
        TransportMode transportMode = TransportMode.Unknown;
        try {
            switch (typeId) {
                case 1:
                    transportMode = TransportMode.Car;
                    break;
                case 2:
                    transportMode = TransportMode.Bike;
                    break;
                case 3:
                    transportMode = TransportMode.Train;
                    break;
                case 4:
                    transportMode = TransportMode.Airplane;
                    break;
                case 5:
                    transportMode = TransportMode.Scooter;
                    break;
                case 6:
                    transportMode = TransportMode.Motorcycle;
                    break;
                case 7:
                    transportMode = TransportMode.Boat;
                    break;
                default:
                    break;
            }
            // Every deserialized value gets Cloud; the JSON is never read for a save mode.
            SaveMode saveMode = SaveMode.Cloud;
            return new TransportInfo(transportMode, saveMode);
        } catch (Exception e) {
            Object logger = Log2.INSTANCE;
            return null;
        }
    }

    @Override // JsonSerializer
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext context) {
        TransportInfo transportModeInfo = (TransportInfo) obj;
        return null;
    }
}
