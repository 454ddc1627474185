package crypto.registry


/**
 * The ESP engine (TripStateHolder.sampleLimiter): the speed band rules (ESPFeatureSettings) that
 * SdkSettings applies from
 * the stored or fetched ESP settings.
 */
class ComponentContainer(val kind: Int) {
    @JvmField
    var rules: List<Any?> = emptyList()
}
