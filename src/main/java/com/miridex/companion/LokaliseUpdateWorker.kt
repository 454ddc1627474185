package com.miridex.companion

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.common.util.concurrent.ListenableFuture
import com.lokalise.sdk.Lokalise
import org.koin.core.context.GlobalContext

/**
 * WorkManager worker for Lokalise updates.
 */
class LokaliseUpdateWorker(context: Context, workerParams: WorkerParameters) :
    ListenableWorker(context, workerParams), org.koin.core.component.KoinComponent {

    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture {
        Lokalise.updateTranslations()
        it.set(Result.success())
    }

    /**
     * Each call asks GlobalContext for its current container rather than keeping one captured at
     * construction.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
