package com.miridex.sfarasdk

import app.car.SdkServiceManager
import androidx.startup.Initializer
import android.content.Context
import android.util.Log

class ApplicationContextInitializer : Initializer<Any> {

    /**
     * With no dependencies this can run first. MiridexSDKInitializer lists it so the context is
     * stored before that initializer runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context): Any {
        // Store the application context for later use
        SdkServiceManager._context = context.applicationContext
        Log.d(TAG, "Nimbus Mobile SDK Application Context Holder initialized")
        return SdkServiceManager.eagerInstance
    }

    companion object {
        private const val TAG = "ApplicationContextInitializer"
    }
}
