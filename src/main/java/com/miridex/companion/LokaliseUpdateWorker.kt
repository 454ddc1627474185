package com.miridex.companion

import android.content.Context

import androidx.work.WorkerParameters

import app.dispatch.ServiceDispatcher
import e3.q
import app.maps.support.InvocationHelper
import org.koin.core.context.GlobalContext
import tags.LogTags

/**
 * WorkManager worker for Lokalise updates.
 */
class LokaliseUpdateWorker(context: Context, workerParams: WorkerParameters) :
    q(context, workerParams), org.koin.core.component.KoinComponent {

    override fun d(): LogTags = InvocationHelper.execute(ServiceDispatcher(9))

    /**
     * Each call asks GlobalContext for its current container rather than keeping one captured at
     * construction.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()
}
