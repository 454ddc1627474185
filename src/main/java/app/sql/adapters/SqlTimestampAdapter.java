/*
 * Converts java.sql.Timestamp by delegating to the adapter Gson uses for java.util.Date. Reading
 * turns the parsed Date into a Timestamp with the same milliseconds, and writing passes the
 * Timestamp through as a Date. A read Timestamp is therefore at most millisecond-precise.
 */
package app.sql.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {
   public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();
   public final TypeAdapter dateAdapter;

   public SqlTimestampAdapter(TypeAdapter dateAdapter) {
      this.dateAdapter = dateAdapter;
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      Date date = (Date) this.dateAdapter.read(reader);
      Timestamp result;
      // A null from the delegate, meaning JSON null, stays null instead of becoming a Timestamp.
      if (date != null) {
         result = new Timestamp(date.getTime());
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void write(JsonWriter writer, Object timestamp) throws IOException {
      Timestamp value = (Timestamp) timestamp;
      this.dateAdapter.write(writer, value);
   }
}
