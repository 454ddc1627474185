package app.sql.adapters;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The date types that SqlTypes hands to Gson's date adapters: kind 0 turns a parsed date into a
 * java.sql.Date, kind 1 into a java.sql.Timestamp.
 */
public final class HeaderIconBuilder extends DefaultDateTypeAdapter.DateType {
   public final int kind;

   public HeaderIconBuilder(int kind, Class type) {
      super(type);
      this.kind = kind;
   }

   @Override
   protected final Date deserialize(Date date) {
      return kind == 0 ? new java.sql.Date(date.getTime()) : new Timestamp(date.getTime());
   }
}
