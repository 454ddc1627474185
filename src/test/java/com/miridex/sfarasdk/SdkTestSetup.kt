package com.miridex.sfarasdk

import android.app.Application
import androidx.startup.InitializationProvider
import app.car.SdkCore
import app.car.SdkSettings
import app.car.SecurePrefs
import app.config.SdkLicenseConfig
import app.license.LicenseManager
import app.pin.StoreProvider
import app.sync3.CallHome
import app.sync3.EspSettingsSyncWorker
import com.miridex.preferences.FakeAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.sdkbackend.SdkBackendStandIn

/**
 * Starts the SDK as the app's start does (androidx.startup's provider runs its initializers), on
 * a fresh backend stand-in that "sdk.serverUrl" names. The SDK keeps its state in singletons that
 * outlive a test, so the stored settings, the SDK database and the SDK's state go back to those of
 * a new installation first. The SDK's REST clients read "sdk.serverUrl" when they are built, so the
 * ones it keeps between calls are dropped (the ESP settings sync keeps its own in a private field).
 */
fun startSdk(): Pair<Application, SdkBackendStandIn> {
    FakeAndroidKeyStore.install()
    val backend = SdkBackendStandIn()
    System.setProperty("sdk.serverUrl", backend.baseUrl)
    val app = RuntimeEnvironment.getApplication()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miridex.companion.androidx-startup")
    SecurePrefs.prefs.edit().clear().commit()
    CallHome.service = null
    StoreProvider.reset()
    EspSettingsSyncWorker::class.java.getDeclaredField("apiClient").apply { isAccessible = true }.set(null, null)
    LicenseManager.getInstance().config = SdkLicenseConfig()
    SdkSettings.setSdkStatus(1)
    SdkSettings.setMode(1)
    SdkSettings.setTripStatus(1)
    SdkSettings.clear()
    SdkCore.instance.activeTrip = null
    Thread { SdkCore.sDatabase.clearAllTables() }.apply { start() }.join()
    return app to backend
}
