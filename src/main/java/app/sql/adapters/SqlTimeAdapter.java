/*
 * Converts java.sql.Time to and from JSON strings on a 12-hour clock with an AM/PM marker, such as
 * 03:04:05 PM. JSON null maps to Java null in both directions. One SimpleDateFormat is shared by
 * every call on an adapter, so parsing and formatting hold the adapter's lock.
 */
package app.sql.adapters;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
   public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
   /**
    * hh is the 12-hour field, so the AM/PM marker is needed to tell 03:00 from 15:00.
    */
   public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

   /**
    * The int is unused; it gives the factory a public path to the private constructor.
    */
   public SqlTimeAdapter(int ignored) {
      this();
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      Time time2;
      // 9 marks a JSON null
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         time2 = null;
      } else {
         String s = reader.nextString();
         synchronized (this) {
            // The zone is saved and restored in finally, so a parse cannot leave the shared format
            // on a different zone.
            TimeZone timeZone = this.format.getTimeZone();
            try {
               Date date = this.format.parse(s);
               // With no date in the pattern, the result falls on 1 January 1970 in the format's
               // zone.
               time2 = new Time(date.getTime());
            } catch (ParseException e) {
               // The message carries the input text and the JSON path, with the ParseException as
               // cause.
               throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.getPath(), e);
            } finally {
               this.format.setTimeZone(timeZone);
            }
         }
      }
      return time2;
   }

   @Override
   public final void write(JsonWriter writer, Object time) throws IOException {
      Time time2 = (Time) time;
      if (time2 == null) {
         writer.nullValue();
      } else {
         String s;
         synchronized (this) {
            s = this.format.format(time2);
         }
         writer.value(s);
      }
   }

   private SqlTimeAdapter() {
   }
}
