/*
 * The table is sized by the enum's value count at runtime, so the ordinals always index within
 * bounds. LoggedIn gets 1, LoggedOut gets 2, and any other constant keeps 0.
 */
package app.sessionstate;

import com.miridex.common.ApplicationState;

// Maps LoggedInState ordinals to switch case indices.
public abstract class LoggedInStateMapping {
   public static final int[] $SwitchMap$com$miridex$common$ApplicationState$LoggedInState;

   static {
      int[] caseIndices = new int[ApplicationState.LoggedInState.values().length];
      // If a constant is missing at runtime, the NoSuchFieldError is swallowed and its slot stays
      // 0.
      try {
         caseIndices[ApplicationState.LoggedInState.LoggedIn.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         caseIndices[ApplicationState.LoggedInState.LoggedOut.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$miridex$common$ApplicationState$LoggedInState = caseIndices;
   }
}
