/*
 * A lookup table from PreDriveCheckListReminder ordinal to a case number: WEEKLY 1, BIWEEKLY 2,
 * MONTHLY 3, DAILY 4 and HOURLY 5. Unlisted ordinals stay 0. Each assignment is guarded, so a
 * constant missing at runtime leaves its slot at 0 rather than failing class initialization.
 */
package app.companion;

import com.miridex.common.PreDriveCheckListReminder;

public abstract class PreDriveReminderSwitchMap {
   public static final int[] $SwitchMap$com$miridex$common$PreDriveCheckListReminder;

   static {
      int[] ordinals = new int[PreDriveCheckListReminder.values().length];
      try {
         ordinals[PreDriveCheckListReminder.WEEKLY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PreDriveCheckListReminder.BIWEEKLY.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PreDriveCheckListReminder.MONTHLY.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PreDriveCheckListReminder.DAILY.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         ordinals[PreDriveCheckListReminder.HOURLY.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$miridex$common$PreDriveCheckListReminder = ordinals;
   }
}
