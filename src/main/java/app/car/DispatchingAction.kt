package app.car

import com.miridex.appsettings.PreDriveReminderSettingFragment
import com.miridex.common.PreDriveCheckListReminder

/**
 * Kind 25, a reminder row's tap (the reminder page, the reminder): it becomes the page's pick. Any
 * other kind runs when a sync that PrioritySyncManager submitted has finished (DataSyncRunner's
 * scope, called at the end of its sync task): it records the time and calls the submitter's
 * callback.
 */
class DispatchingAction(private val owner: Any, private val kind: Int, private val value: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            25 -> (owner as PreDriveReminderSettingFragment).selectedReminder.value = value as PreDriveCheckListReminder
            else -> {
                (owner as PrioritySyncManager).lastSyncTime = System.currentTimeMillis()
                (value as () -> Any?)()
            }
        }
    }
}
