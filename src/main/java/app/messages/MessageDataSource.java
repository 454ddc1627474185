package app.messages;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface MessageDataSource {
}
