package app.sql.adapters;

import app.json.ConverterKey;
import app.json.JsonTypeAdapter;
import app.json.ReceiverTags;

import com.google.gson.reflect.TypeToken;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements ReceiverTags {
   @Override
   public final JsonTypeAdapter create(ConverterKey gson, TypeToken typeToken) {
      // Matches only the exact java.sql.Time class; subclasses and other types get null.
      return typeToken.getRawType() == Time.class ? new SqlTimeAdapter(0) : null;
   }
}
