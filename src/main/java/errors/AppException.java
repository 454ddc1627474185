/*
 * Checked exception that carries a non-empty message and an integer error code.
 */
package errors;

import com.google.android.gms.common.internal.Preconditions;

public final class AppException extends Exception {
   public final int errorCode;

   // Wrapped exceptions always carry error code 13.
   public AppException(String message, Exception cause) {
      super(message, cause);
      // checkNotEmpty throws IllegalArgumentException for a null or empty message, after the
      // superclass has already stored it.
      Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
      this.errorCode = 13;
   }

   public AppException(String message, int errorCode) {
      super(message);
      Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
      // Any int is accepted as the code, with no range check.
      this.errorCode = errorCode;
   }
}
