package app.sync2

/** Which sync a DataSyncRunner runs: the default one, the one after a trip, or the priority events. */
enum class SyncType {
    DEFAULT,
    AFTER_TRIP,
    PRIORITY,
}
