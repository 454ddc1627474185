/*
 * Gives Gson a new SqlTimeAdapter for exactly java.sql.Time. For any other type, including
 * subclasses, it returns null, so Gson tries its other factories.
 */
package app.sql.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
   @Override
   public final TypeAdapter create(Gson gson, TypeToken typeToken) {
      return typeToken.getRawType() == Time.class ? new SqlTimeAdapter(0) : null;
   }
}
