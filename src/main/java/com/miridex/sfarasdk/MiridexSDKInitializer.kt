/*
 * App Startup initializer that runs after the context and SALHolder initializers have completed.
 * Under SdkCore.lock it opens the database, wraps it in one SdkWorker shared by two SdkCore
 * fields, and registers a process lifecycle observer. It then loads the ESP configuration and
 * returns the SdkCore instance.
 */
package com.miridex.sfarasdk

import app.car.AppLifecycleObserver
import app.car.SdkCore
import app.car.SdkSettings
import app.car.TripStateHolder
import sdk.internal.support.SdkWorker
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import android.content.Context
import android.util.Log

class MiridexSDKInitializer : Initializer<Any> {

    override fun dependencies(): List<Class<out Initializer<*>>> {
        Log.d(TAG, "Nimbus Mobile SDK initializing dependencies....")
        return listOf(
            ApplicationContextInitializer::class.java,
            SALHolderInitializer::class.java
        )
    }

    override fun create(context: Context): Any {
        // Holding SdkCore.lock means other code that takes the same lock sees the database and
        // repositories set together.
        synchronized(SdkCore.lock) {
            val serviceManager = MiridexSDKDatabase.serviceManager
            val appContext = context.applicationContext
            val sensorDatabase = serviceManager.getDatabase(appContext)
            SdkCore.sDatabase = sensorDatabase

            // The same SdkWorker object is stored in both dataRepository and repository, so the
            // two fields always share state.
            val repository = SdkWorker(18, sensorDatabase)
            SdkCore.dataRepository = repository
            SdkCore.repository = repository

            // addObserver has to be called on the main thread, which is where App Startup runs
            // create.
            val processLifecycleOwner = ProcessLifecycleOwner.get()
            processLifecycleOwner.lifecycle.addObserver(AppLifecycleObserver())

            val sampleLimiter = TripStateHolder.sampleLimiter
            SdkSettings.loadEspConfiguration()
        }
        Log.d(TAG, "Nimbus Mobile SDK initialized")

        return SdkCore.instance
    }

  companion object {
    private const val TAG = "MiridexSDKInitializer"
  }
}
