package app.registry

import app.car.SdkServiceManager

/** Holds the SDK's context provider (SdkCore's companion sets it). */
class ProviderRegistry(val kind: Int) {
    var provider: SdkServiceManager? = null

    companion object {
        @Volatile
        @JvmField
        var instance: ProviderRegistry? = null
    }
}
