package com.miridex.alrirex.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.mutation.RemoveVacationWork
import com.google.common.util.concurrent.ListenableFuture
import com.miridex.graphql.model.Vacation
import logging.AppLogger
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import app.maps.support.InvocationHelper
import datetime.DateValue

class RemoveVacationMutationWorker(ctx: Context, params: WorkerParameters) :
    ListenableWorker(ctx, params), KoinComponent {

    private val workRemoveVacation by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RemoveVacationWork(getKoin())
    }
    private val maxAttempts = 3

    override fun startWork(): ListenableFuture<Result> {
        var startTime: Long = inputData.getLong("startTime", 0)
        var endTime: Long = inputData.getLong("endTime", 0)
        var uuid: String? = inputData.getString("uuid")
        var timeZoneName: String? = inputData.getString("tzName")

        val vacation: Vacation? = when {
            // getLong returns 0 for a missing key, so 0 means absent. Any missing value skips the
            // mutation and reports it unsuccessful.
            startTime != 0L && endTime != 0L && uuid != null && timeZoneName != null ->
                Vacation(uuid, DateValue.fromEpochSeconds(startTime), DateValue.fromEpochSeconds(endTime), timeZoneName)
            else -> null
        }

        return if (vacation == null) {
            InvocationHelper.execute { workRemoveVacation.removeVacationUnsuccessful() }
        } else if (runAttemptCount > maxAttempts) {
            InvocationHelper.execute { workRemoveVacation.removeVacationFailed() }
        } else {
            InvocationHelper.execute { workRemoveVacation.invoke(vacation) }
        }
    }

    override fun onStopped() {
        AppLogger.logger.h()
    }

    /**
     * Resolves from GlobalContext, so the lazily built work object takes its dependencies from that
     * container.
     */
    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get()
}
