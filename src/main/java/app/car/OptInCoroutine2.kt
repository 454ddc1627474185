/*
 * Provides suspend helpers for the opt-in flow: a fixed two-second delay, a call-home that either
 * returns or logs its result, and a settings sync that creates the shared worker lazily before
 * running it.
 */
package app.car

import app.car.SdkCore as TripSdk
import kotlinx.coroutines.delay
import logging.Log2
import app.sync3.CallHome
import app.sync3.EspSettingsSyncWorker

internal suspend fun delayForOptIn() {
    delay(2000L)
}

internal suspend fun logOptInCallHome() {
    val result = CallHome.getInstance().callHome()
    Log2.debug(TripSdk.TAG, "opt-in call home result $result")
    return
}

internal suspend fun optInCallHome(): Any? {
    val w = CallHome.getInstance()
    return w.callHome()
}

internal suspend fun syncEspSettings(): Any? {
    // The unlocked check skips the lock once the worker exists. The second check under
    // EspSettingsSyncWorker.lock stops two racing callers from each creating a worker.
    if (EspSettingsSyncWorker.instance == null) {
        synchronized(EspSettingsSyncWorker.lock) {
            val existing = EspSettingsSyncWorker.instance
            if (existing == null) {
                val newInst = EspSettingsSyncWorker()
                EspSettingsSyncWorker.instance = newInst
            }
        }
    }
    val instance = EspSettingsSyncWorker.instance!!
    return instance.runSync()
}
