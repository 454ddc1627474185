package com.miridex.common.utils

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker

class WorkerUtils {
    companion object {
        /**
         * reified lets T be passed on to OneTimeWorkRequestBuilder. The work waits for any
         * connected network and a battery that is not low.
         */
        inline fun <reified T : Worker> addWorker(
            context: Context,
            identifier: String,
            input: Data,
            tag: String,
        ) {
            // Create a Constraints object that defines when the task should run
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build()

            val taskWorker: OneTimeWorkRequest = OneTimeWorkRequestBuilder<T>()
                .setInputData(input)
                .setConstraints(constraints)
                .addTag(identifier)
                .build()

            // Pending work with the same identifier is cancelled first, so only the newest request
            // for it remains.
            WorkManager.getInstance(context).cancelAllWorkByTag(identifier)

            // The request is added to the end of the unique chain named by tag, after any work
            // already queued there, or starts that chain anew if its last work was cancelled or failed.
            WorkManager.getInstance(context).beginUniqueWork(
                tag,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                taskWorker
            ).enqueue()
        }
    }

}
