/*
 * Base worker for trip mutation jobs. startWork reads tripUuid and fleets from the input data,
 * lets a subclass read its own extras, and then picks a future. Missing input gets the
 * TripMutationBlock kind 0 future, too many attempts get kind 1, and otherwise the subclass's
 * createWork runs. Subclasses only supply loadExtras and createWork, and Koin lookups go through
 * the global context.
 */
package com.miridex.miridex.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import org.koin.core.context.GlobalContext
import app.worker.TripLazyInitializer
import app.worker.TripMutationBlock
import timber.log.Timber
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class TripMutationWorker(
    ctx: Context,
    params: WorkerParameters
): ListenableWorker(ctx, params), KoinComponent {
    var tripUuid: String? = null
    var fleets: Array<String>? = null
    /**
     * Built on first read under a lock, so concurrent first reads create only one value.
     */
    val appStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TripLazyInitializer(this, 0))
    val maxRunAttemptCount = 3

    open fun loadExtras() {}
    abstract fun createWork(): ListenableFuture<ListenableWorker.Result>

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        // load Parameters
        tripUuid = inputData.getString("tripUuid")
        @Suppress("UNCHECKED_CAST")
        fleets = inputData.keyValueMap["fleets"] as? Array<String>
        // Runs before the null check, so subclass extras are loaded even when the required inputs
        // are missing.
        loadExtras()

        if (tripUuid == null || fleets == null) {
            return CallbackToFutureAdapter.getFuture(TripMutationBlock(this, 0))
        }

        // runAttemptCount starts at 0, so counts 0 through 3 run createWork and the fifth run
        // (count 4) takes kind 1.
        return if (runAttemptCount > maxRunAttemptCount) {
            CallbackToFutureAdapter.getFuture(TripMutationBlock(this, 1))
        } else {
            createWork()
        }
    }

    override fun onStopped() {
        Timber.d(null as String?)
    }

    override fun getKoin(): Koin {
        return org.koin.core.context.GlobalContext.get()
    }
}
