/*
 * Maps PostProcessingState ordinals to case numbers: CONTINUE_TO_ALERT is 1 and OK_TO_CANCEL is 2.
 * Every other ordinal stays 0, as does either of these if its constant is missing at runtime.
 */
package app.companion;

import com.miridex.common.emergencyEvents.PostProcessingState;

public abstract class EmergencyPostProcessingSwitchMap {
   public static final int[] $SwitchMap$com$miridex$common$emergencyEvents$PostProcessingState;

   static {
      int[] ordinals = new int[PostProcessingState.values().length];
      try {
         ordinals[PostProcessingState.CONTINUE_TO_ALERT.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PostProcessingState.OK_TO_CANCEL.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$miridex$common$emergencyEvents$PostProcessingState = ordinals;
   }
}
