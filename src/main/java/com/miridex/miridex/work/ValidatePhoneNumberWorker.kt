/*
 * Worker that takes a phone number from its input and always answers with a PhoneValidationBlock
 * future. It uses kind 0 for a null or empty number, kind 1 once too many attempts have run, and
 * kind 2 otherwise. Two lazily built values sit beside it, each created once under a lock, and
 * Koin lookups use the global context.
 */
package com.miridex.miridex.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import org.koin.core.context.GlobalContext
import app.worker.PhoneValidationBlock
import app.worker.TripLazyInitializer
import timber.log.Timber
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class ValidatePhoneNumberWorker(
    ctx: Context,
    params: WorkerParameters
): ListenableWorker(ctx, params), KoinComponent {
    var phone: String? = null
    val graphqlApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TripLazyInitializer(this, 1))
    val applicationStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, TripLazyInitializer(this, 2))
    val maxRunAttemptCount = 5

    override fun startWork(): ListenableFuture<ListenableWorker.Result> {
        phone = inputData.getString("phone")
        // An empty string is treated the same as a missing key.
        if (phone.isNullOrEmpty()) return CallbackToFutureAdapter.getFuture(PhoneValidationBlock(this, 0))

        // runAttemptCount starts at 0, so counts 0 to 5 get kind 2 and the seventh run (count 6)
        // gets kind 1.
        return if (runAttemptCount > maxRunAttemptCount) {
            CallbackToFutureAdapter.getFuture(PhoneValidationBlock(this, 1))
        } else {
            CallbackToFutureAdapter.getFuture(PhoneValidationBlock(this, 2))
        }
    }

    override fun onStopped() {
        Timber.d(null as String?)
    }

    override fun getKoin(): Koin {
        return org.koin.core.context.GlobalContext.get()
    }
}
