package app.onboarding.phone

/** The type KoinServiceProvider's index 2 resolves; no caller of this package asks for it. */
interface ModuleDefinitions
