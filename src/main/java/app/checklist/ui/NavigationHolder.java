package app.checklist.ui;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface NavigationHolder {
}
