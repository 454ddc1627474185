package com.miridex.common

import android.content.Context

/**
 * How often the pre-drive checklist reminder fires. preferenceValue is the text stored under
 * "preDriveCheckListReminder" and passed to the reminder work as "reminderType".
 */
enum class PreDriveCheckListReminder(val preferenceValue: String) {
    WEEKLY("weekly"),
    BIWEEKLY("biweekly"),
    MONTHLY("monthly"),
    DAILY("daily"),
    HOURLY("hourly"),
    NEVER("never");

    /** The option's name as the reminder page shows it. */
    fun getLocalizedText(context: Context): String = context.getString(
        when (this) {
            WEEKLY -> R.string.reminder_weekly
            BIWEEKLY -> R.string.reminder_biweekly
            MONTHLY -> R.string.reminder_monthly
            DAILY -> R.string.reminder_daily
            HOURLY -> R.string.reminder_hourly
            NEVER -> R.string.reminder_never
        }
    )
}
