package errors;

import validation.Checks;

public final class AppException extends Exception {
   public final int errorCode;

   // Wrapped exceptions always carry error code 13.
   public AppException(String message, Exception cause) {
      super(message, cause);
      // An empty message is rejected; the check follows super because super must come first.
      Checks.checkNotEmpty(message, "Provided message must not be empty.");
      this.errorCode = 13;
   }

   public AppException(String message, int errorCode) {
      super(message);
      Checks.checkNotEmpty(message, "Provided message must not be empty.");
      this.errorCode = errorCode;
   }
}
