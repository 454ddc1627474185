package app.login;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface LoginHandler {
}
