package com.miridex.alrirex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.mutation.WorkScheduleWork
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.graphql.model.WorkSchedule
import kotlinx.serialization.json.Json
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.maps.support.InvocationHelper

class WorkScheduleMutationWorker(ctx: Context, params: WorkerParameters) :
    ListenableWorker(ctx, params), KoinComponent {

    private val workWorkSchedule by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WorkScheduleWork(getKoin())
    }
    private val maxAttempts = 3
    /**
     * Stays null when the input is missing or empty, which leads to the unknown-issue result
     * below.
     */
    private var workSchedule: WorkSchedule? = null

    override fun startWork(): ListenableFuture<Result> {
        val serializedWorkSchedule = inputData.getString("workSchedule")

        if (!serializedWorkSchedule.isNullOrEmpty()) {
            try {
                // A decode error returns here, before the attempt check, so malformed JSON always
                // reports the unknown issue whatever the attempt count.
                workSchedule = Json.decodeFromString(WorkSchedule.serializer(), serializedWorkSchedule)
            } catch (e: Exception) {
                return InvocationHelper.execute { workWorkSchedule.workScheduleUnknownIssue() }
            }
        }

        return when {
            workSchedule == null -> InvocationHelper.execute { workWorkSchedule.workScheduleUnknownIssue() }
            // runAttemptCount is 0-based, so the schedule is sent up to four times before failure
            // is reported.
            runAttemptCount > maxAttempts -> InvocationHelper.execute { workWorkSchedule.workScheduleFailed() }
            else -> InvocationHelper.execute { workWorkSchedule.invoke(workSchedule!!) }
        }
    }

    override fun onStopped() {
        AppLogger.logger.h()
    }

    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
