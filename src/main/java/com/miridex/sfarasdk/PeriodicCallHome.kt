/*
 * Periodic coroutine worker that calls home, then runs the ESP settings sync. It reports success
 * only when both steps succeed and failure otherwise.
 */
package com.miridex.sfarasdk

import app.sync3.EspSettingsSyncWorker as SettingsSync
import app.sync3.CallHome
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import android.content.Context

class PeriodicCallHome(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  override suspend fun doWork(): Result {
    // The settings sync below still runs when this call fails.
    val callHomeSucceeded = CallHome.getInstance().callHome()

    // Lazily creates the shared settings sync instance
    if (SettingsSync.instance == null) {
      // The second check inside the lock stops two workers racing here from both creating an
      // instance.
      synchronized(SettingsSync.lock) {
        if (SettingsSync.instance == null) {
          SettingsSync.instance = SettingsSync()
        }
      }
    }
    val settingsSync = SettingsSync.instance!!
    val settingsFetchSuccess = settingsSync.runSync()

    if (callHomeSucceeded && settingsFetchSuccess) {
      return Result.success()
    }
    // Failure rather than retry, so WorkManager does not rerun this period and waits for the next
    // one.
    return Result.failure()
  }
}
