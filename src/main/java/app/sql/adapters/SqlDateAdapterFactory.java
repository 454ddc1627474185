package app.sql.adapters;

import app.json.ConverterKey;
import app.json.JsonTypeAdapter;
import app.json.ReceiverTags;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;

public final class SqlDateAdapterFactory implements ReceiverTags {
   @Override
   public final JsonTypeAdapter create(ConverterKey gson, TypeToken typeToken) {
      // Matches only the exact java.sql.Date class; subclasses and other types get null.
      return typeToken.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
   }
}
