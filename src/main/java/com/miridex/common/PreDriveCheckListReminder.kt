package com.miridex.common

import android.content.Context

/**
 * How often the pre-drive checklist reminder fires. preferenceValue is the text stored under
 * "preDriveCheckListReminder" and passed to the reminder work as "reminderType".
 */
enum class PreDriveCheckListReminder(val preferenceValue: String, private val textId: Int) {
    WEEKLY("weekly", R.string.reminder_weekly),
    BIWEEKLY("biweekly", R.string.reminder_biweekly),
    MONTHLY("monthly", R.string.reminder_monthly),
    DAILY("daily", R.string.reminder_daily),
    HOURLY("hourly", R.string.reminder_hourly),
    NEVER("never", R.string.reminder_never);

    /** The setting's name as the settings row and the reminder notification show it. */
    fun getLocalizedText(context: Context): String = context.getString(textId)
}
