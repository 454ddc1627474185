/*
 * Checks once, at class load, whether java.sql.Date can be loaded, and only then publishes the SQL
 * type markers and adapter factories. Otherwise every static stays null, so callers must check
 * SQL_AVAILABLE or handle null. The factories are the adapters' shared FACTORY instances, not new
 * copies.
 */
package app.sql.adapters;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypes {
   public static final boolean SQL_AVAILABLE;
   public static HeaderIconBuilder DATE_TYPE;
   public static HeaderIconBuilder TIMESTAMP_TYPE;
   public static SqlDateAdapterFactory DATE_ADAPTER_FACTORY;
   public static SqlTimeAdapterFactory TIME_ADAPTER_FACTORY;
   public static SqlTimestampAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

   static {
      boolean available;
      try {
         Class.forName("java.sql.Date");
         available = true;
      } catch (ClassNotFoundException e) {
         available = false;
      }

      SQL_AVAILABLE = available;
      if (available) {
         DATE_TYPE = new HeaderIconBuilder(0, Date.class);
         TIMESTAMP_TYPE = new HeaderIconBuilder(1, Timestamp.class);
         DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
         TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
         TIMESTAMP_ADAPTER_FACTORY = SqlTimestampAdapter.FACTORY;
      } else {
         DATE_TYPE = null;
         TIMESTAMP_TYPE = null;
         DATE_ADAPTER_FACTORY = null;
         TIME_ADAPTER_FACTORY = null;
         TIMESTAMP_ADAPTER_FACTORY = null;
      }
   }
}
