package app.provider

/** The service locator's default provider. */
class DefaultProvider
