package com.miridex.sfarasdk

import app.car.SalHandles
import androidx.startup.Initializer
import android.content.Context
import android.util.Log

class SALHolderInitializer : Initializer<Any> {

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }

  override fun create(context: Context): Any {
    Log.d(TAG, "Nimbus Mobile SDK SALHolder initialized")
    // Reading instance here makes it exist before MiridexSDKInitializer, which depends on this
    // initializer.
    return SalHandles.instance
  }

  companion object {
    private const val TAG = "SALHolderInitializer"
  }
}
