package com.miridex.companion

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.companion.CompanionNotifier
import app.companion.NotificationType
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.common.PreDriveCheckListReminder
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The pre-drive checklist reminder's periodic work (CloseIconBuilder schedules it): posts the
 * reminder notification for its "reminderType". Its body is ProxyCallback's kind 11, which stays
 * out of the build with the CameraX internals R8 merged into that class.
 */
class PreDriveChecklistReminderWorker(val appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params), KoinComponent {
    val reminderLazy = inject<CompanionNotifier>()

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        // The first reminder whose preferenceValue matches "reminderType"; none matching throws.
        val reminder = PreDriveCheckListReminder.entries.first { it.preferenceValue == inputData.getString("reminderType") }
        val message = appContext.getString(R.string.reminder_message, reminder.getLocalizedText(appContext).lowercase(Locale.getDefault()))
        reminderLazy.value.showNotification(message, NotificationType.REMINDER)
        completer.set(Result.success())
    }
}
