/*
 * Converts java.sql.Date to and from JSON strings in a month-day-year pattern, such as Jan 5, 2020
 * in an English locale. JSON null maps to Java null in both directions. One SimpleDateFormat is
 * shared by every call on an adapter, so parsing and formatting hold the adapter's lock.
 */
package app.sql.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
   public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();
   /**
    * Uses the default locale and time zone, so month names and the parsed instant depend on the
    * device.
    */
   public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

   /**
    * The int is unused; it gives the factory a public path to the private constructor.
    */
   public SqlDateAdapter(int ignored) {
      this();
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      Date date;
      // 9 marks a JSON null
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         date = null;
      } else {
         String s = reader.nextString();
         synchronized (this) {
            // The zone is saved and restored in finally, so a parse cannot leave the shared format
            // on a different zone.
            TimeZone timeZone = this.format.getTimeZone();
            try {
               java.util.Date parsed = this.format.parse(s);
               // Keeps the millisecond instant; Jan 5, 2020 becomes local midnight of that day.
               date = new Date(parsed.getTime());
            } catch (ParseException e) {
               // The message carries the input text and the JSON path, and the ParseException is
               // kept as the cause.
               throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.getPath(), e);
            } finally {
               this.format.setTimeZone(timeZone);
            }
         }
      }
      return date;
   }

   @Override
   public final void write(JsonWriter writer, Object date) throws IOException {
      Date date2 = (Date) date;
      if (date2 == null) {
         writer.nullValue();
      } else {
         String s;
         synchronized (this) {
            s = this.format.format(date2);
         }
         writer.value(s);
      }
   }

   private SqlDateAdapter() {
   }
}
