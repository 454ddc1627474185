package app.companion

/**
 * A component that ServiceDefinitions registers in Koin. No file reads a member of it, so it holds
 * only what it is built with.
 */
class SdkConfig
