package app.car

/**
 * How long synced SDK data is kept (EspSettingsSyncWorker.cleanUpOldData). Stored in SecurePrefs
 * under "dataRetentionPolicy" as the ordinal; a reset SDK stores 2.
 */
enum class RetentionPolicy {
    OneDay,
    OneWeek,
    TwoWeeks,
    OneMonth,
    Indefinite,
}
