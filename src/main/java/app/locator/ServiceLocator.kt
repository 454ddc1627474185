package app.locator

import app.provider.DefaultProvider

/** The SDK's service locator: SdkCore's construction gives it its provider. */
class ServiceLocator {
    var provider: DefaultProvider? = null

    companion object {
        @Volatile
        @JvmField
        var instance: ServiceLocator? = null

        @JvmField
        val lock = Any()
    }
}
