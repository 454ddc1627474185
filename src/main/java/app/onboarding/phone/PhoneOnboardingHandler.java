package app.onboarding.phone;

/**
 * Declares no members; MainNavigationHandler implements it.
 */
public interface PhoneOnboardingHandler {
}
