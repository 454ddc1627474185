package app.ui.compose;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface NavigationHolder {
}
