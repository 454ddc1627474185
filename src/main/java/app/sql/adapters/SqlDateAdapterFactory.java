/*
 * Gives Gson a new SqlDateAdapter for exactly java.sql.Date. For any other type, including
 * subclasses, it returns null, so Gson tries its other factories.
 */
package app.sql.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeAdapterFactory {
   @Override
   public final TypeAdapter create(Gson gson, TypeToken typeToken) {
      return typeToken.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
   }
}
