package app.reminder

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.miridex.common.ApplicationState
import com.miridex.common.PreDriveCheckListReminder
import com.miridex.companion.PreDriveChecklistReminderWorker
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation

/**
 * PreDriveCheckListController's action on each "reminder wanted" value (the checklist feature is
 * on and the setting isn't NEVER): schedules the reminder work at the setting's interval, with the
 * setting as its "reminderType", replacing any earlier one; otherwise cancels it.
 */
class CloseIconBuilder(private val controller: PreDriveCheckListController, completion: Continuation<*>?) : suspend (Boolean) -> Unit {
    override suspend fun invoke(wanted: Boolean) {
        val workManager = WorkManager.getInstance(controller.context)
        if (!wanted) {
            workManager.cancelAllWorkByTag(TAG)
            return
        }
        @Suppress("UNCHECKED_CAST")
        val reminder = (controller.appState as Lazy<ApplicationState>).value.preDriveCheckListReminder.value
        val (interval, unit) = when (reminder) {
            PreDriveCheckListReminder.HOURLY -> 1L to TimeUnit.HOURS
            PreDriveCheckListReminder.DAILY -> 1L to TimeUnit.DAYS
            PreDriveCheckListReminder.BIWEEKLY -> 14L to TimeUnit.DAYS
            PreDriveCheckListReminder.MONTHLY -> 30L to TimeUnit.DAYS
            else -> 7L to TimeUnit.DAYS
        }
        val request = PeriodicWorkRequest.Builder(PreDriveChecklistReminderWorker::class.java, interval, unit)
            .addTag(TAG).setInputData(workDataOf("reminderType" to reminder.preferenceValue)).build()
        workManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    private companion object {
        const val TAG = "reminderWorkTag"
    }
}
