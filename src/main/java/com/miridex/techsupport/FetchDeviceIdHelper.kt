package com.miridex.techsupport

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device id that tech support asks for: Android's id of this app on this device. */
class FetchDeviceIdHelper(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getPrivateDeviceId(): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
