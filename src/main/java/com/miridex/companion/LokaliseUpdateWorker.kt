package com.miridex.companion

import android.content.Context

import androidx.work.WorkerParameters

import app.dispatch.ServiceDispatcher
import e3.q
import app.maps.support.InvocationHelper
import support.KoinProvider
import tags.LogTags

/**
 * WorkManager worker for Lokalise updates.
 */
class LokaliseUpdateWorker(context: Context, workerParams: WorkerParameters) :
    q(context, workerParams), Qb.a_2 {

    override fun d(): LogTags = InvocationHelper.execute(ServiceDispatcher(9))

    /**
     * Each call asks KoinProvider for its current container rather than keeping one captured at
     * construction.
     */
    override fun getKoin(): Pb.a_2 = KoinProvider.current()
}
