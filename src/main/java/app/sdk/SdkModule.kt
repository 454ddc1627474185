package app.sdk

import org.koin.dsl.module

/**
 * The SDK slot of the start (ActionDispatcher kind 5). DefaultConfigHolder fills it with
 * ModuleInitLambda kind 25, whose SDK types no file declares, so it stays empty until that holder compiles.
 */
val sdkModule = module { }
