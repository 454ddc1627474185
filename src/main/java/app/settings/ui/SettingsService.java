package app.settings.ui;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface SettingsService {
}
