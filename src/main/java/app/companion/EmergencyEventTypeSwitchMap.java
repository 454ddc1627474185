/*
 * A lookup table from EmergencyEventType ordinal to a case number, from None as 1 through
 * CrashDecision as 5. Ordinals not listed stay 0. Each entry sits in its own try block, so a
 * constant absent at runtime is skipped instead of failing class initialization.
 */
package app.companion;

import com.miridex.common.emergencyEvents.EmergencyEventType;

public abstract class EmergencyEventTypeSwitchMap {
   public static final int[] $SwitchMap$com$miridex$common$emergencyEvents$EmergencyEventType;

   static {
      int[] ordinals = new int[EmergencyEventType.values().length];
      try {
         ordinals[EmergencyEventType.None.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[EmergencyEventType.PotentialCrash.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[EmergencyEventType.TripleTap.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[EmergencyEventType.SOS.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[EmergencyEventType.CrashDecision.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$miridex$common$emergencyEvents$EmergencyEventType = ordinals;
   }
}
