package app.pelvatia.ui;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface ReportRepository {
}
