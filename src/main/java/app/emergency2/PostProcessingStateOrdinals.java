/*
 * Builds a lookup table, once at class load, from PostProcessingState ordinals to switch case
 * numbers 1 to 3.
 */
package app.emergency2;

import com.miridex.common.emergencyEvents.PostProcessingState;

// Maps each PostProcessingState to its case index for switch statements.
public abstract class PostProcessingStateOrdinals {
  public static final int[] $SwitchMap$com$miridex$common$emergencyEvents$PostProcessingState;

  static {
    // Slots for constants not listed keep the value 0, which matches no case.
    int[] ordinals = new int[PostProcessingState.values().length];
    // Each lookup is guarded so that a constant missing at run time leaves its slot 0 instead of
    // failing class loading.
    try {
      ordinals[PostProcessingState.UNKNOWN.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}
    try {
      ordinals[PostProcessingState.OK_TO_CANCEL.ordinal()] = 2;
    } catch (NoSuchFieldError ignored) {}
    try {
      ordinals[PostProcessingState.CONTINUE_TO_ALERT.ordinal()] = 3;
    } catch (NoSuchFieldError ignored) {}
    $SwitchMap$com$miridex$common$emergencyEvents$PostProcessingState = ordinals;
  }
}
