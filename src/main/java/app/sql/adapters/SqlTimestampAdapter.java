package app.sql.adapters;

import app.json.JsonTypeAdapter;
import app.json.stream.JsonReader;
import app.json.stream.LogTags;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends JsonTypeAdapter {
   public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();
   public final JsonTypeAdapter dateAdapter;

   public SqlTimestampAdapter(JsonTypeAdapter dateAdapter) {
      this.dateAdapter = dateAdapter;
   }

   @Override
   public final Object read(JsonReader reader) {
      // A null from the date adapter stays null; otherwise only whole milliseconds reach the
      // Timestamp.
      Date date = (Date) this.dateAdapter.read(reader);
      Timestamp result;
      if (date != null) {
         result = new Timestamp(date.getTime());
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public final void write(LogTags writer, Object timestamp) {
      Timestamp value = (Timestamp) timestamp;
      // A Timestamp is a java.util.Date, so the date adapter writes it in its own format, nulls
      // included.
      this.dateAdapter.write(writer, value);
   }
}
