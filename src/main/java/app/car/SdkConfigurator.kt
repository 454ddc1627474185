package app.car

/**
 * The SDK configuration cache that SdkSettings.settingsCache() hands out: config is set once
 * initWithConfig has configured the SDK.
 */
class SdkConfigurator {
    lateinit var config: SDKConfig

    fun isConfigured(): Boolean = ::config.isInitialized

    /**
     * Builds the configuration from the opt-in's keys and endpoints, keeps it (also in the SDK's
     * stored settings, from which the next app start wakes the SDK) and returns it; the other
     * settings keep their defaults.
     */
    fun createConfig(
        apiKey: String,
        apiSecret: String,
        apiEndpoint: String,
        emergencyEventApiEndpoint: String,
        emergencyEventProps: HashMap<String, String>,
    ): SDKConfig {
        val created = SDKConfig(
            apiEndpoint = apiEndpoint,
            apiKey = apiKey,
            apiSecret = apiSecret,
            emergencyEventApiEndpoint = emergencyEventApiEndpoint,
            emergencyEventProps = emergencyEventProps,
        )
        config = created
        SecurePrefs.saveSdkConfig(created)
        return created
    }

    companion object {
        @Volatile
        @JvmField
        var instance: SdkConfigurator? = null

        @JvmField
        val lock = Any()
    }
}
