package app.device

/**
 * The ids an impact hands to the events that follow it: [eventId] is the impact's own, the
 * potential crash takes [relatedEventId] and the crash decision [uuid]; each event relates to the
 * other two.
 */
class DeviceInfo(val eventId: String, val relatedEventId: String, val uuid: String)
