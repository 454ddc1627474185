package app.profile

import app.contacts.JsonConfigHolder

/**
 * The profile slot of the start (ActionDispatcher kind 5): JsonConfigHolder's module, which
 * UiSetupFunction kind 15 fills with the profile's four screens.
 */
val profileModule = JsonConfigHolder.jsonConfig
