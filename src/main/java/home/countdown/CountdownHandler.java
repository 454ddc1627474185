package home.countdown;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface CountdownHandler {
}
