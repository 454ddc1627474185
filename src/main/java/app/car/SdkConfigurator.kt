package app.car

/**
 * One field, config, that R8 gave to two holders: the SDK configuration cache that
 * SdkSettings.getSettingsCache() hands out (an SDKConfig once initWithConfig has configured the
 * SDK, null before) and the awareness sample buffer (an ArrayList of samples; kind 1 starts it
 * empty, the list constructor wraps a copy taken before the live list is cleared).
 */
class SdkConfigurator(@JvmField var config: Any?) {

    /** The configuration cache, empty until createConfig runs. */
    constructor() : this(null)

    /** An empty sample buffer. */
    constructor(kind: Int) : this(ArrayList<Any?>())

    fun isConfigured(): Boolean = config is SDKConfig

    /**
     * Builds the configuration from the opt-in's keys and endpoints, keeps it and returns it;
     * the other settings keep their defaults.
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
