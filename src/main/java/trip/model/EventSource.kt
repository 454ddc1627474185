package trip.model

/**
 * Origin of an event, stored by ordinal (EventSource.from).
 */
enum class EventSource {
    MiridexMobileSDK;

    companion object
}
