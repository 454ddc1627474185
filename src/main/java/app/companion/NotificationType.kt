package app.companion

/** What a CompanionNotifier notification is about; it picks the channel and the notification id. */
enum class NotificationType {
    EVENT,
    MESSAGE,
    REMINDER,
    DEVELOPER,
}
