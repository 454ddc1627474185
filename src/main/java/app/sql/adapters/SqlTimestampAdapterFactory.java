/*
 * Builds a SqlTimestampAdapter only for exactly java.sql.Timestamp. It wires in the java.util.Date
 * adapter of the given Gson, so that Gson's Date setup also decides the timestamp text.
 */
package app.sql.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapterFactory implements TypeAdapterFactory {
   @Override
   public final TypeAdapter create(Gson gson, TypeToken type) {
      TypeAdapter adapter;
      if (type.getRawType() == Timestamp.class) {
         gson.getClass();
         adapter = new SqlTimestampAdapter(gson.getAdapter(TypeToken.get(Date.class)));
      } else {
         adapter = null;
      }

      return adapter;
   }
}
