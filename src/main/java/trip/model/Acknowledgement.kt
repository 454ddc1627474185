package trip.model

/**
 * The user's answer to an emergency event, sent to the SDK and stored by ordinal.
 */
enum class Acknowledgement {
    ConfirmUserIsOk,
    ConfirmUserNeedsHelp,
    CancelledByUser;

    companion object
}
