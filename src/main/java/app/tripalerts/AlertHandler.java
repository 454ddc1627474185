package app.tripalerts;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface AlertHandler {
}
