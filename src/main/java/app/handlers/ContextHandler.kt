package app.handlers

import android.content.Context

/**
 * A component that ServiceDefinitions registers in Koin. No file reads a member of it, so it holds
 * only what it is built with.
 */
class ContextHandler(val context: Context)
