package app.sql.adapters;

import app.json.ConverterKey;
import app.json.JsonTypeAdapter;
import app.json.ReceiverTags;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapterFactory implements ReceiverTags {
   @Override
   public final JsonTypeAdapter create(ConverterKey gson, TypeToken type) {
      JsonTypeAdapter adapter;
      if (type.getRawType() == Timestamp.class) {
         // Throws NullPointerException right away when gson is null.
         gson.getClass();
         // Uses the adapter registered for java.util.Date, so timestamps share its format.
         adapter = new SqlTimestampAdapter(gson.getAdapter(TypeToken.get(Date.class)));
      } else {
         adapter = null;
      }

      return adapter;
   }
}
