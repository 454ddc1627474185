package com.miridex.common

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
}
